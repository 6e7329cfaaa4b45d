// Stand-in for the region data of the wheel-picker library (com.wheelpicker), which can't be had:
// b.a(context) gives the administrative map, whose field a lists the provinces; each entry has
// a = name, b = code and c = its children (cities, then areas). A small table, not the full list.
package com.wheelpicker;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class b {
    private b() {}

    /** The administrative map: a = provinces. */
    public static final class Map {
        public final List<Item> a;

        Map(List<Item> a) {
            this.a = a;
        }
    }

    /** One region: a = name, b = code, c = children. */
    public static final class Item {
        public final String a;
        public final String b;
        public final List<Item> c;

        Item(String name, String code, Item... children) {
            this.a = name;
            this.b = code;
            this.c = Collections.unmodifiableList(Arrays.asList(children));
        }
    }

    private static final Map MAP = new Map(Arrays.asList(
            new Item("北京市", "110000",
                    new Item("北京市", "110100",
                            new Item("东城区", "110101"), new Item("西城区", "110102"), new Item("朝阳区", "110105"))),
            new Item("上海市", "310000",
                    new Item("上海市", "310100",
                            new Item("黄浦区", "310101"), new Item("徐汇区", "310104"))),
            new Item("广东省", "440000",
                    new Item("广州市", "440100",
                            new Item("荔湾区", "440103"), new Item("越秀区", "440104")),
                    new Item("深圳市", "440300",
                            new Item("罗湖区", "440303"), new Item("福田区", "440304")))));

    public static Map a(Context context) {
        return MAP;
    }
}
