/*
 * Maps attribute-array positions to named int constants and holds the attribute id arrays
 * themselves, with no methods and no mutable state of its own. A caller pairs STYLEABLE_n with a
 * STYLEABLE_n_INDEX_i that carries the same n, and reads slot i of that array or of a result laid
 * out in the same order. Within every array the ids run in strictly ascending order, and no array
 * repeats an id. As a result, inserting an id anywhere but the end shifts every later slot, and
 * each INDEX constant at or after that slot for the same array must grow by one.
 */
package app.res;

/**
 * Styleable attribute id arrays; STYLEABLE_n_INDEX_i is the position of an attribute within STYLEABLE_n.
 */
public final class ResourceIds {
  /**
   * Picks slot 8 of STYLEABLE_25, which holds 2130903190. Slots 6 and 7 hold 2130903187 and
   * 2130903188, and 2130903189 is not in that array. The index therefore cannot be worked out by
   * subtracting ids.
   */
  public static final int STYLEABLE_25_INDEX_8 = 8;

  /**
   * Picks slot 13 of STYLEABLE_27, which holds 2130904061. The same id sits at slot 27 of
   * STYLEABLE_1 and at slot 21 of STYLEABLE_83. An index constant is only valid for the array
   * whose number it carries.
   */
  public static final int STYLEABLE_27_INDEX_13 = 13;

  /**
   * Each INDEX constant is a static final int set from a literal, so javac copies its value into
   * the classes that use it. Changing a value here has no effect on those classes until they are
   * compiled again.
   */
  public static final int STYLEABLE_47_INDEX_1 = 1;

  /**
   * Picks slot 8 of STYLEABLE_53, which holds 2130903915. STYLEABLE_25_INDEX_8 is also 8 but picks
   * 2130903190 from its own array, so equal numbers do not mean equal attributes.
   */
  public static final int STYLEABLE_53_INDEX_8 = 8;

  /**
   * STYLEABLE_70 has ten entries, and the STYLEABLE_70_INDEX_0 through _9 constants cover each of
   * them. Slot 0 holds 2130903279.
   */
  public static final int STYLEABLE_70_INDEX_0 = 0;

  /**
   * Picks slot 23 of STYLEABLE_79, which holds 2130904000. Slots 0 to 21 run through consecutive
   * ids from 2130903976, but slot 22 jumps to 2130903999, so from there on the index no longer
   * equals the id minus the first id.
   */
  public static final int STYLEABLE_79_INDEX_23 = 23;

  /**
   * Picks slot 35 of STYLEABLE_81, which holds 2130903445. Slot 34 holds 2130903444, and slot 33
   * holds 2130903440.
   */
  public static final int STYLEABLE_81_INDEX_35 = 35;

  /**
   * Slot 9 of STYLEABLE_25 holds 2130903192, the next id above slot 8's 2130903190.
   */
  public static final int STYLEABLE_25_INDEX_9 = 9;

  public static final int STYLEABLE_27_INDEX_14 = 14;

  public static final int STYLEABLE_47_INDEX_2 = 2;

  public static final int STYLEABLE_53_INDEX_9 = 9;

  public static final int STYLEABLE_70_INDEX_1 = 1;

  public static final int STYLEABLE_79_INDEX_24 = 24;

  public static final int STYLEABLE_81_INDEX_36 = 36;

  public static final int STYLEABLE_25_INDEX_10 = 10;

  public static final int STYLEABLE_27_INDEX_15 = 15;

  public static final int STYLEABLE_47_INDEX_3 = 3;

  public static final int STYLEABLE_70_INDEX_2 = 2;

  public static final int STYLEABLE_81_INDEX_37 = 37;

  /**
   * STYLEABLE_19 has five entries, so its valid indices are 0 to 4. Slot 0 holds 2130903105, and
   * slot 4 holds 2130903829.
   */
  public static final int STYLEABLE_19_INDEX_0 = 0;

  public static final int STYLEABLE_25_INDEX_11 = 11;

  public static final int STYLEABLE_54_INDEX_0 = 0;

  public static final int STYLEABLE_70_INDEX_3 = 3;

  public static final int STYLEABLE_80_INDEX_0 = 0;

  public static final int STYLEABLE_81_INDEX_38 = 38;

  public static final int STYLEABLE_19_INDEX_1 = 1;

  public static final int STYLEABLE_25_INDEX_12 = 12;

  /**
   * STYLEABLE_28 has two entries, 2130903672 at slot 0 and 2130903673 at slot 1.
   */
  public static final int STYLEABLE_28_INDEX_0 = 0;

  public static final int STYLEABLE_54_INDEX_1 = 1;

  public static final int STYLEABLE_70_INDEX_4 = 4;

  public static final int STYLEABLE_80_INDEX_1 = 1;

  public static final int STYLEABLE_81_INDEX_39 = 39;

  public static final int STYLEABLE_19_INDEX_2 = 2;

  public static final int STYLEABLE_25_INDEX_13 = 13;

  public static final int STYLEABLE_28_INDEX_1 = 1;

  public static final int STYLEABLE_49_INDEX_0 = 0;

  public static final int STYLEABLE_70_INDEX_5 = 5;

  public static final int STYLEABLE_80_INDEX_2 = 2;

  public static final int STYLEABLE_81_INDEX_40 = 40;

  public static final int STYLEABLE_19_INDEX_3 = 3;

  public static final int STYLEABLE_25_INDEX_14 = 14;

  public static final int STYLEABLE_49_INDEX_1 = 1;

  public static final int STYLEABLE_55_INDEX_0 = 0;

  public static final int STYLEABLE_70_INDEX_6 = 6;

  public static final int STYLEABLE_80_INDEX_3 = 3;

  public static final int STYLEABLE_81_INDEX_41 = 41;

  public static final int STYLEABLE_19_INDEX_4 = 4;

  public static final int STYLEABLE_25_INDEX_15 = 15;

  public static final int STYLEABLE_49_INDEX_2 = 2;

  public static final int STYLEABLE_70_INDEX_7 = 7;

  public static final int STYLEABLE_80_INDEX_4 = 4;

  public static final int STYLEABLE_81_INDEX_42 = 42;

  public static final int STYLEABLE_25_INDEX_16 = 16;

  public static final int STYLEABLE_49_INDEX_3 = 3;

  /**
   * STYLEABLE_56 holds only 2130903915 and 2130903918, at slots 0 and 1. In STYLEABLE_81 the same
   * two ids sit at slots 43 and 44, and in STYLEABLE_25 at slots 35 and 36.
   */
  public static final int STYLEABLE_56_INDEX_0 = 0;

  public static final int STYLEABLE_70_INDEX_8 = 8;

  public static final int STYLEABLE_80_INDEX_5 = 5;

  /**
   * Picks slot 45 of STYLEABLE_81, which holds 2130903948. Slots 45 through 49 hold the
   * consecutive ids 2130903948 to 2130903952.
   */
  public static final int STYLEABLE_81_INDEX_45 = 45;

  public static final int STYLEABLE_20_INDEX_0 = 0;

  public static final int STYLEABLE_25_INDEX_17 = 17;

  public static final int STYLEABLE_49_INDEX_4 = 4;

  public static final int STYLEABLE_56_INDEX_1 = 1;

  public static final int STYLEABLE_70_INDEX_9 = 9;

  public static final int STYLEABLE_80_INDEX_6 = 6;

  public static final int STYLEABLE_81_INDEX_46 = 46;

  public static final int STYLEABLE_20_INDEX_1 = 1;

  public static final int STYLEABLE_25_INDEX_18 = 18;

  public static final int STYLEABLE_49_INDEX_5 = 5;

  public static final int STYLEABLE_80_INDEX_7 = 7;

  public static final int STYLEABLE_81_INDEX_47 = 47;

  public static final int STYLEABLE_20_INDEX_2 = 2;

  public static final int STYLEABLE_25_INDEX_19 = 19;

  public static final int STYLEABLE_49_INDEX_6 = 6;

  public static final int STYLEABLE_57_INDEX_0 = 0;

  public static final int STYLEABLE_80_INDEX_8 = 8;

  public static final int STYLEABLE_81_INDEX_48 = 48;

  public static final int STYLEABLE_20_INDEX_3 = 3;

  public static final int STYLEABLE_25_INDEX_20 = 20;

  /**
   * Picks slot 1 of STYLEABLE_34, which holds 2130903381. Slot 0 holds 2130903352, an id that also
   * appears in STYLEABLE_20, STYLEABLE_21, STYLEABLE_36 and others at different slots.
   */
  public static final int STYLEABLE_34_INDEX_1 = 1;

  public static final int STYLEABLE_49_INDEX_7 = 7;

  public static final int STYLEABLE_57_INDEX_1 = 1;

  public static final int STYLEABLE_72_INDEX_0 = 0;

  public static final int STYLEABLE_80_INDEX_9 = 9;

  /**
   * Picks the last slot of STYLEABLE_81, which has fifty entries (indices 0 to 49), so this is the
   * highest valid index there. It holds 2130903952. Any value of 50 or more would make the array
   * read throw ArrayIndexOutOfBoundsException.
   */
  public static final int STYLEABLE_81_INDEX_49 = 49;

  public static final int STYLEABLE_20_INDEX_4 = 4;

  public static final int STYLEABLE_25_INDEX_21 = 21;

  public static final int STYLEABLE_34_INDEX_2 = 2;

  public static final int STYLEABLE_49_INDEX_8 = 8;

  public static final int STYLEABLE_72_INDEX_1 = 1;

  public static final int STYLEABLE_80_INDEX_10 = 10;

  public static final int STYLEABLE_20_INDEX_5 = 5;

  public static final int STYLEABLE_25_INDEX_22 = 22;

  public static final int STYLEABLE_34_INDEX_3 = 3;

  public static final int STYLEABLE_49_INDEX_9 = 9;

  public static final int STYLEABLE_58_INDEX_0 = 0;

  public static final int STYLEABLE_72_INDEX_2 = 2;

  /**
   * Picks slot 12 of STYLEABLE_80, which holds 2130903418. Slots 0 to 11 are the twelve smaller
   * ids that sort ahead of it.
   */
  public static final int STYLEABLE_80_INDEX_12 = 12;

  public static final int STYLEABLE_82_INDEX_0 = 0;

  public static final int STYLEABLE_20_INDEX_6 = 6;

  public static final int STYLEABLE_25_INDEX_23 = 23;

  public static final int STYLEABLE_34_INDEX_4 = 4;

  public static final int STYLEABLE_49_INDEX_10 = 10;

  public static final int STYLEABLE_58_INDEX_1 = 1;

  public static final int STYLEABLE_72_INDEX_3 = 3;

  /**
   * Picks slot 14 of STYLEABLE_80, which holds 2130904007. STYLEABLE_80 has sixteen entries, so 15
   * is its last valid index.
   */
  public static final int STYLEABLE_80_INDEX_14 = 14;

  public static final int STYLEABLE_82_INDEX_1 = 1;

  public static final int STYLEABLE_20_INDEX_7 = 7;

  public static final int STYLEABLE_25_INDEX_24 = 24;

  public static final int STYLEABLE_49_INDEX_11 = 11;

  public static final int STYLEABLE_58_INDEX_2 = 2;

  public static final int STYLEABLE_72_INDEX_4 = 4;

  public static final int STYLEABLE_82_INDEX_2 = 2;

  public static final int STYLEABLE_25_INDEX_25 = 25;

  public static final int STYLEABLE_35_INDEX_0 = 0;

  public static final int STYLEABLE_49_INDEX_12 = 12;

  public static final int STYLEABLE_72_INDEX_5 = 5;

  /**
   * Picks slot 0 of STYLEABLE_81, which holds 16842906, the smallest id in that array because of
   * the ascending order.
   */
  public static final int STYLEABLE_81_INDEX_0 = 0;

  public static final int STYLEABLE_21_INDEX_0 = 0;

  public static final int STYLEABLE_25_INDEX_26 = 26;

  public static final int STYLEABLE_35_INDEX_1 = 1;

  public static final int STYLEABLE_49_INDEX_13 = 13;

  public static final int STYLEABLE_81_INDEX_1 = 1;

  public static final int STYLEABLE_21_INDEX_1 = 1;

  public static final int STYLEABLE_25_INDEX_27 = 27;

  public static final int STYLEABLE_49_INDEX_14 = 14;

  public static final int STYLEABLE_81_INDEX_2 = 2;

  public static final int STYLEABLE_21_INDEX_2 = 2;

  public static final int STYLEABLE_25_INDEX_28 = 28;

  public static final int STYLEABLE_36_INDEX_0 = 0;

  public static final int STYLEABLE_49_INDEX_15 = 15;

  public static final int STYLEABLE_81_INDEX_3 = 3;

  public static final int STYLEABLE_21_INDEX_3 = 3;

  public static final int STYLEABLE_25_INDEX_29 = 29;

  public static final int STYLEABLE_36_INDEX_1 = 1;

  /**
   * Picks slot 18 of STYLEABLE_49, which holds 2130903962. The array has twenty entries, and slot
   * 19 holds 2130903963.
   */
  public static final int STYLEABLE_49_INDEX_18 = 18;

  public static final int STYLEABLE_62_INDEX_0 = 0;

  public static final int STYLEABLE_81_INDEX_4 = 4;

  public static final int STYLEABLE_21_INDEX_4 = 4;

  public static final int STYLEABLE_25_INDEX_30 = 30;

  public static final int STYLEABLE_36_INDEX_2 = 2;

  public static final int STYLEABLE_49_INDEX_19 = 19;

  public static final int STYLEABLE_62_INDEX_1 = 1;

  public static final int STYLEABLE_81_INDEX_5 = 5;

  public static final int STYLEABLE_21_INDEX_5 = 5;

  public static final int STYLEABLE_25_INDEX_31 = 31;

  public static final int STYLEABLE_36_INDEX_3 = 3;

  public static final int STYLEABLE_62_INDEX_2 = 2;

  public static final int STYLEABLE_77_INDEX_0 = 0;

  public static final int STYLEABLE_81_INDEX_6 = 6;

  public static final int STYLEABLE_21_INDEX_6 = 6;

  public static final int STYLEABLE_25_INDEX_32 = 32;

  public static final int STYLEABLE_36_INDEX_4 = 4;

  public static final int STYLEABLE_50_INDEX_0 = 0;

  public static final int STYLEABLE_62_INDEX_3 = 3;

  public static final int STYLEABLE_81_INDEX_7 = 7;

  public static final int STYLEABLE_21_INDEX_7 = 7;

  public static final int STYLEABLE_25_INDEX_33 = 33;

  public static final int STYLEABLE_36_INDEX_5 = 5;

  public static final int STYLEABLE_50_INDEX_1 = 1;

  public static final int STYLEABLE_62_INDEX_4 = 4;

  public static final int STYLEABLE_78_INDEX_0 = 0;

  public static final int STYLEABLE_81_INDEX_8 = 8;

  public static final int STYLEABLE_21_INDEX_8 = 8;

  public static final int STYLEABLE_25_INDEX_34 = 34;

  public static final int STYLEABLE_36_INDEX_6 = 6;

  public static final int STYLEABLE_62_INDEX_5 = 5;

  public static final int STYLEABLE_78_INDEX_1 = 1;

  public static final int STYLEABLE_81_INDEX_9 = 9;

  public static final int STYLEABLE_21_INDEX_9 = 9;

  public static final int STYLEABLE_25_INDEX_35 = 35;

  public static final int STYLEABLE_36_INDEX_7 = 7;

  public static final int STYLEABLE_51_INDEX_1 = 1;

  public static final int STYLEABLE_62_INDEX_6 = 6;

  public static final int STYLEABLE_78_INDEX_2 = 2;

  public static final int STYLEABLE_81_INDEX_10 = 10;

  public static final int STYLEABLE_21_INDEX_10 = 10;

  public static final int STYLEABLE_25_INDEX_37 = 37;

  public static final int STYLEABLE_36_INDEX_8 = 8;

  public static final int STYLEABLE_51_INDEX_2 = 2;

  public static final int STYLEABLE_62_INDEX_7 = 7;

  public static final int STYLEABLE_81_INDEX_11 = 11;

  public static final int STYLEABLE_21_INDEX_11 = 11;

  public static final int STYLEABLE_25_INDEX_38 = 38;

  public static final int STYLEABLE_36_INDEX_9 = 9;

  public static final int STYLEABLE_51_INDEX_3 = 3;

  public static final int STYLEABLE_62_INDEX_8 = 8;

  public static final int STYLEABLE_79_INDEX_0 = 0;

  public static final int STYLEABLE_81_INDEX_12 = 12;

  /**
   * Picks the last slot of STYLEABLE_25, which has forty entries (indices 0 to 39). It holds
   * 2130904045.
   */
  public static final int STYLEABLE_25_INDEX_39 = 39;

  public static final int STYLEABLE_36_INDEX_10 = 10;

  public static final int STYLEABLE_51_INDEX_4 = 4;

  public static final int STYLEABLE_62_INDEX_9 = 9;

  public static final int STYLEABLE_79_INDEX_1 = 1;

  public static final int STYLEABLE_81_INDEX_13 = 13;

  public static final int STYLEABLE_22_INDEX_0 = 0;

  public static final int STYLEABLE_36_INDEX_11 = 11;

  public static final int STYLEABLE_51_INDEX_5 = 5;

  public static final int STYLEABLE_62_INDEX_10 = 10;

  public static final int STYLEABLE_79_INDEX_2 = 2;

  public static final int STYLEABLE_81_INDEX_14 = 14;

  public static final int STYLEABLE_22_INDEX_1 = 1;

  public static final int STYLEABLE_26_INDEX_0 = 0;

  /**
   * Picks slot 14 of STYLEABLE_36, which holds 2130903923. Slots 12 and 13 hold 2130903915 and
   * 2130903918, and slot 15 holds 2130904095.
   */
  public static final int STYLEABLE_36_INDEX_14 = 14;

  public static final int STYLEABLE_51_INDEX_6 = 6;

  public static final int STYLEABLE_62_INDEX_11 = 11;

  public static final int STYLEABLE_79_INDEX_3 = 3;

  public static final int STYLEABLE_81_INDEX_15 = 15;

  public static final int STYLEABLE_22_INDEX_2 = 2;

  public static final int STYLEABLE_26_INDEX_1 = 1;

  public static final int STYLEABLE_36_INDEX_15 = 15;

  public static final int STYLEABLE_51_INDEX_7 = 7;

  public static final int STYLEABLE_62_INDEX_12 = 12;

  public static final int STYLEABLE_79_INDEX_4 = 4;

  public static final int STYLEABLE_81_INDEX_16 = 16;

  public static final int STYLEABLE_22_INDEX_3 = 3;

  public static final int STYLEABLE_26_INDEX_2 = 2;

  public static final int STYLEABLE_51_INDEX_8 = 8;

  public static final int STYLEABLE_62_INDEX_13 = 13;

  public static final int STYLEABLE_79_INDEX_5 = 5;

  public static final int STYLEABLE_81_INDEX_17 = 17;

  public static final int STYLEABLE_22_INDEX_4 = 4;

  public static final int STYLEABLE_26_INDEX_3 = 3;

  public static final int STYLEABLE_37_INDEX_0 = 0;

  public static final int STYLEABLE_62_INDEX_14 = 14;

  public static final int STYLEABLE_79_INDEX_6 = 6;

  public static final int STYLEABLE_81_INDEX_18 = 18;

  public static final int STYLEABLE_22_INDEX_5 = 5;

  public static final int STYLEABLE_26_INDEX_4 = 4;

  public static final int STYLEABLE_52_INDEX_0 = 0;

  public static final int STYLEABLE_62_INDEX_15 = 15;

  public static final int STYLEABLE_79_INDEX_7 = 7;

  public static final int STYLEABLE_81_INDEX_19 = 19;

  /**
   * STYLEABLE_11 has eight entries. Slot 0 holds 16842964, which also opens STYLEABLE_62 and
   * STYLEABLE_85.
   */
  public static final int STYLEABLE_11_INDEX_0 = 0;

  public static final int STYLEABLE_22_INDEX_6 = 6;

  public static final int STYLEABLE_26_INDEX_5 = 5;

  public static final int STYLEABLE_38_INDEX_0 = 0;

  public static final int STYLEABLE_52_INDEX_1 = 1;

  public static final int STYLEABLE_62_INDEX_16 = 16;

  public static final int STYLEABLE_79_INDEX_8 = 8;

  public static final int STYLEABLE_81_INDEX_20 = 20;

  public static final int STYLEABLE_11_INDEX_1 = 1;

  public static final int STYLEABLE_22_INDEX_7 = 7;

  public static final int STYLEABLE_38_INDEX_1 = 1;

  public static final int STYLEABLE_52_INDEX_2 = 2;

  public static final int STYLEABLE_62_INDEX_17 = 17;

  public static final int STYLEABLE_79_INDEX_9 = 9;

  public static final int STYLEABLE_81_INDEX_21 = 21;

  public static final int STYLEABLE_11_INDEX_2 = 2;

  public static final int STYLEABLE_22_INDEX_8 = 8;

  public static final int STYLEABLE_27_INDEX_0 = 0;

  public static final int STYLEABLE_52_INDEX_3 = 3;

  public static final int STYLEABLE_62_INDEX_18 = 18;

  public static final int STYLEABLE_79_INDEX_10 = 10;

  public static final int STYLEABLE_81_INDEX_22 = 22;

  public static final int STYLEABLE_11_INDEX_3 = 3;

  public static final int STYLEABLE_22_INDEX_9 = 9;

  public static final int STYLEABLE_27_INDEX_1 = 1;

  public static final int STYLEABLE_52_INDEX_4 = 4;

  public static final int STYLEABLE_62_INDEX_19 = 19;

  public static final int STYLEABLE_79_INDEX_11 = 11;

  public static final int STYLEABLE_81_INDEX_23 = 23;

  public static final int STYLEABLE_11_INDEX_4 = 4;

  public static final int STYLEABLE_27_INDEX_2 = 2;

  public static final int STYLEABLE_52_INDEX_5 = 5;

  /**
   * Picks the last slot of STYLEABLE_62, which has twenty-one entries (indices 0 to 20). It holds
   * 2130903790.
   */
  public static final int STYLEABLE_62_INDEX_20 = 20;

  public static final int STYLEABLE_79_INDEX_12 = 12;

  public static final int STYLEABLE_81_INDEX_24 = 24;

  public static final int STYLEABLE_11_INDEX_5 = 5;

  public static final int STYLEABLE_27_INDEX_3 = 3;

  public static final int STYLEABLE_41_INDEX_0 = 0;

  public static final int STYLEABLE_52_INDEX_6 = 6;

  public static final int STYLEABLE_79_INDEX_13 = 13;

  public static final int STYLEABLE_81_INDEX_25 = 25;

  public static final int STYLEABLE_11_INDEX_6 = 6;

  /**
   * Picks slot 3 of STYLEABLE_24, which holds 2130903166. Slots 0 and 1 hold the two smaller ids,
   * 16843071 and 16843072.
   */
  public static final int STYLEABLE_24_INDEX_3 = 3;

  public static final int STYLEABLE_27_INDEX_4 = 4;

  public static final int STYLEABLE_41_INDEX_1 = 1;

  public static final int STYLEABLE_52_INDEX_7 = 7;

  public static final int STYLEABLE_79_INDEX_14 = 14;

  public static final int STYLEABLE_81_INDEX_26 = 26;

  /**
   * Picks the last slot of STYLEABLE_11, which has eight entries. It holds 2130903960.
   */
  public static final int STYLEABLE_11_INDEX_7 = 7;

  public static final int STYLEABLE_27_INDEX_5 = 5;

  public static final int STYLEABLE_41_INDEX_2 = 2;

  public static final int STYLEABLE_52_INDEX_8 = 8;

  public static final int STYLEABLE_79_INDEX_15 = 15;

  public static final int STYLEABLE_81_INDEX_27 = 27;

  public static final int STYLEABLE_25_INDEX_0 = 0;

  public static final int STYLEABLE_27_INDEX_6 = 6;

  public static final int STYLEABLE_52_INDEX_9 = 9;

  public static final int STYLEABLE_79_INDEX_16 = 16;

  public static final int STYLEABLE_81_INDEX_28 = 28;

  public static final int STYLEABLE_25_INDEX_2 = 2;

  public static final int STYLEABLE_27_INDEX_7 = 7;

  public static final int STYLEABLE_79_INDEX_17 = 17;

  public static final int STYLEABLE_81_INDEX_29 = 29;

  /**
   * STYLEABLE_13 has two entries, 2130903734 at slot 0 and 2130903735 at slot 1.
   */
  public static final int STYLEABLE_13_INDEX_0 = 0;

  public static final int STYLEABLE_25_INDEX_3 = 3;

  public static final int STYLEABLE_27_INDEX_8 = 8;

  public static final int STYLEABLE_53_INDEX_0 = 0;

  public static final int STYLEABLE_67_INDEX_0 = 0;

  public static final int STYLEABLE_79_INDEX_18 = 18;

  public static final int STYLEABLE_81_INDEX_30 = 30;

  public static final int STYLEABLE_13_INDEX_1 = 1;

  public static final int STYLEABLE_25_INDEX_4 = 4;

  public static final int STYLEABLE_27_INDEX_9 = 9;

  public static final int STYLEABLE_53_INDEX_1 = 1;

  public static final int STYLEABLE_79_INDEX_19 = 19;

  public static final int STYLEABLE_81_INDEX_31 = 31;

  public static final int STYLEABLE_25_INDEX_5 = 5;

  public static final int STYLEABLE_27_INDEX_10 = 10;

  public static final int STYLEABLE_53_INDEX_2 = 2;

  public static final int STYLEABLE_68_INDEX_0 = 0;

  public static final int STYLEABLE_79_INDEX_20 = 20;

  public static final int STYLEABLE_81_INDEX_32 = 32;

  public static final int STYLEABLE_25_INDEX_6 = 6;

  public static final int STYLEABLE_27_INDEX_11 = 11;

  public static final int STYLEABLE_53_INDEX_3 = 3;

  public static final int STYLEABLE_79_INDEX_21 = 21;

  public static final int STYLEABLE_81_INDEX_33 = 33;

  public static final int STYLEABLE_25_INDEX_7 = 7;

  public static final int STYLEABLE_27_INDEX_12 = 12;

  /**
   * Picks slot 0 of STYLEABLE_47, which holds 2130903106. STYLEABLE_47 holds four consecutive ids,
   * so here slot i holds 2130903106 plus i.
   */
  public static final int STYLEABLE_47_INDEX_0 = 0;

  public static final int STYLEABLE_53_INDEX_4 = 4;

  public static final int STYLEABLE_79_INDEX_22 = 22;

  public static final int STYLEABLE_81_INDEX_34 = 34;

  /**
   * Array fields are initialized once when the class is initialized, unlike the INDEX constants,
   * which are copied into callers. Each use reads the array stored here, and this array has
   * twenty-nine entries.
   */
  public static final int[] STYLEABLE_1 = new int[] { 2130903104, 2130903111, 2130903112, 2130903264, 2130903265, 2130903266, 2130903267, 2130903268, 2130903269, 2130903306, 2130903327, 2130903328, 2130903352, 2130903436, 2130903442, 2130903448, 2130903449, 2130903451, 2130903467, 2130903480, 2130903758, 2130903824, 2130903868, 2130903872, 2130903873, 2130903966, 2130903969, 2130904061, 2130904071, };

  public static final int[] STYLEABLE_2 = new int[] { 16842931, };

  public static final int[] STYLEABLE_3 = new int[] { 16843071, };

  /**
   * Has zero entries, so no index is valid for it, and reading any slot throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] STYLEABLE_4 = new int[] {  };

  public static final int[] STYLEABLE_5 = new int[] { 2130903104, 2130903111, 2130903227, 2130903436, 2130903969, 2130904071, };

  public static final int[] STYLEABLE_6 = new int[] { 2130903372, 2130903468, };

  public static final int[] STYLEABLE_7 = new int[] { 16842994, 2130903159, 2130903160, 2130903747, 2130903748, 2130903820, 2130903926, 2130903928, };

  public static final int[] STYLEABLE_8 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533, };

  public static final int[] STYLEABLE_9 = new int[] { 16842960, 16843161, };

  public static final int[] STYLEABLE_10 = new int[] { 16843161, 16843849, 16843850, 16843851, };

  public static final int[] STYLEABLE_11 = new int[] { 16842964, 16843919, 16844096, 2130903352, 2130903373, 2130903737, 2130903738, 2130903960, };

  public static final int[] STYLEABLE_12 = new int[] { 2130903954, 2130903955, 2130903957, 2130903958, };

  public static final int[] STYLEABLE_13 = new int[] { 2130903734, 2130903735, };

  public static final int[] STYLEABLE_14 = new int[] { 16843033, 2130903944, 2130904059, 2130904060, };

  public static final int[] STYLEABLE_15 = new int[] { 16843074, 2130904056, 2130904057, 2130904058, };

  public static final int[] STYLEABLE_16 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667, };

  public static final int[] STYLEABLE_17 = new int[] { 16842804, 2130903098, 2130903099, 2130903100, 2130903101, 2130903102, 2130903336, 2130903337, 2130903338, 2130903339, 2130903341, 2130903342, 2130903343, 2130903344, 2130903396, 2130903418, 2130903427, 2130903663, 2130903740, 2130904007, 2130904040, };

  /**
   * The longest array here, and like the others it is sorted ascending. Its two smaller ids come
   * first, at slots 0 and 1.
   */
  public static final int[] STYLEABLE_18 = new int[] { 16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903077, 2130903078, 2130903079, 2130903080, 2130903081, 2130903097, 2130903136, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903161, 2130903162, 2130903184, 2130903191, 2130903233, 2130903234, 2130903235, 2130903236, 2130903237, 2130903238, 2130903239, 2130903246, 2130903247, 2130903253, 2130903277, 2130903324, 2130903325, 2130903326, 2130903329, 2130903331, 2130903346, 2130903347, 2130903349, 2130903350, 2130903351, 2130903448, 2130903462, 2130903743, 2130903744, 2130903745, 2130903746, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903844, 2130903845, 2130903846, 2130903867, 2130903869, 2130903880, 2130903882, 2130903883, 2130903884, 2130903909, 2130903910, 2130903911, 2130903912, 2130903936, 2130903937, 2130903974, 2130904018, 2130904020, 2130904021, 2130904022, 2130904024, 2130904025, 2130904026, 2130904027, 2130904035, 2130904036, 2130904073, 2130904074, 2130904075, 2130904076, 2130904097, 2130904121, 2130904122, 2130904123, 2130904124, 2130904125, 2130904126, 2130904127, 2130904128, 2130904129, 2130904130, };

  public static final int[] STYLEABLE_19 = new int[] { 2130903105, 2130903115, 2130903117, 2130903783, 2130903829, };

  public static final int[] STYLEABLE_20 = new int[] { 2130903113, 2130903352, 2130903383, 2130903384, 2130903385, 2130903386, 2130903387, 2130903443, };

  public static final int[] STYLEABLE_21 = new int[] { 2130903113, 2130903352, 2130903472, 2130903475, 2130903477, 2130903478, 2130903481, 2130903493, 2130903494, 2130903495, 2130903662, 2130903790, };

  public static final int[] STYLEABLE_22 = new int[] { 16843840, 2130903113, 2130903124, 2130903125, 2130903126, 2130903127, 2130903129, 2130903130, 2130903131, 2130903915, 2130903918, };

  public static final int[] STYLEABLE_23 = new int[] { 2130903082, };

  public static final int[] STYLEABLE_24 = new int[] { 16843071, 16843072, 2130903165, 2130903166, 2130903167, 2130903169, 2130903170, 2130903171, 2130903270, 2130903271, 2130903272, 2130903273, 2130903274, };

  /**
   * Forty entries. The six smaller ids take slots 0 to 5, so the first of the larger ids,
   * 2130903187, starts at slot 6.
   */
  public static final int[] STYLEABLE_25 = new int[] { 16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903187, 2130903188, 2130903190, 2130903192, 2130903193, 2130903194, 2130903196, 2130903197, 2130903198, 2130903199, 2130903200, 2130903201, 2130903202, 2130903207, 2130903208, 2130903209, 2130903211, 2130903220, 2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903226, 2130903363, 2130903441, 2130903452, 2130903456, 2130903898, 2130903915, 2130903918, 2130903923, 2130904037, 2130904045, };

  public static final int[] STYLEABLE_26 = new int[] { 2130903186, 2130903203, 2130903204, 2130903205, 2130903929, 2130903930, };

  public static final int[] STYLEABLE_27 = new int[] { 2130903230, 2130903231, 2130903275, 2130903374, 2130903375, 2130903376, 2130903377, 2130903378, 2130903379, 2130903380, 2130903904, 2130903906, 2130903961, 2130904061, 2130904062, 2130904072, };

  public static final int[] STYLEABLE_28 = new int[] { 2130903672, 2130903673, };

  public static final int[] STYLEABLE_29 = new int[] { 16843173, 16843551, 16844359, 2130903083, 2130903661, };

  public static final int[] STYLEABLE_30 = new int[] { 16843015, 2130903157, 2130903163, 2130903164, };

  public static final int[] STYLEABLE_31 = new int[] { 2130903497, 2130903959, };

  public static final int[] STYLEABLE_32 = new int[] { 16842931, 2130903669, 2130903670, 2130903671, 2130903720, 2130903730, 2130903731, };

  public static final int[] STYLEABLE_33 = new int[] { 2130903093, 2130903094, 2130903118, 2130903232, 2130903340, 2130903431, 2130903935, 2130904052, };

  public static final int[] STYLEABLE_34 = new int[] { 2130903352, 2130903381, 2130903441, 2130903923, 2130903927, };

  public static final int[] STYLEABLE_35 = new int[] { 2130903122, 2130903123, };

  /**
   * Sixteen entries, matched by index constants such as STYLEABLE_36_INDEX_14 for 2130903923.
   */
  public static final int[] STYLEABLE_36 = new int[] { 2130903113, 2130903114, 2130903135, 2130903352, 2130903363, 2130903388, 2130903389, 2130903441, 2130903450, 2130903785, 2130903871, 2130903898, 2130903915, 2130903918, 2130903923, 2130904095, };

  public static final int[] STYLEABLE_37 = new int[] { 2130903122, };

  public static final int[] STYLEABLE_38 = new int[] { 2130903489, 2130903741, };

  public static final int[] STYLEABLE_39 = new int[] { 2130903419, 2130903420, 2130903421, 2130903422, 2130903423, 2130903424, 2130903425, };

  public static final int[] STYLEABLE_40 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903417, 2130903426, 2130903427, 2130903428, 2130904092, };

  public static final int[] STYLEABLE_41 = new int[] { 16843017, 16843264, 2130903429, };

  public static final int[] STYLEABLE_42 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051, };

  public static final int[] STYLEABLE_43 = new int[] { 16843173, 16844052, };

  public static final int[] STYLEABLE_44 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903328, 2130903330, 2130903789, 2130903922, };

  public static final int[] STYLEABLE_45 = new int[] { 16842931, 16842996, 16842997, 16843137, };

  public static final int[] STYLEABLE_46 = new int[] { 16843436, 16843437, };

  public static final int[] STYLEABLE_47 = new int[] { 2130903106, 2130903107, 2130903108, 2130903109, };

  public static final int[] STYLEABLE_48 = new int[] { 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, };

  public static final int[] STYLEABLE_49 = new int[] { 16843191, 16843192, 16843193, 16843194, 16843237, 2130903113, 2130903114, 2130903284, 2130903352, 2130903451, 2130903453, 2130903454, 2130903455, 2130903457, 2130903458, 2130903898, 2130903915, 2130903918, 2130903962, 2130903963, };

  public static final int[] STYLEABLE_50 = new int[] { 2130903185, 2130903930, };

  public static final int[] STYLEABLE_51 = new int[] { 16843277, 2130903312, 2130903313, 2130903314, 2130903315, 2130903881, 2130904156, 2130904157, 2130904158, };

  public static final int[] STYLEABLE_52 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130903473, 2130903482, 2130903483, 2130903490, 2130903491, 2130903495, };

  public static final int[] STYLEABLE_53 = new int[] { 16843237, 2130903168, 2130903187, 2130903189, 2130903898, 2130903915, 2130903918, 2130903956, 2130903962, 2130903963, };

  public static final int[] STYLEABLE_54 = new int[] { 2130903163, 2130904096, };

  /**
   * Holds the single id 2130904096, as does STYLEABLE_77. STYLEABLE_54 also holds that id, at slot
   * 1.
   */
  public static final int[] STYLEABLE_55 = new int[] { 2130904096, };

  public static final int[] STYLEABLE_56 = new int[] { 2130903915, 2130903918, };

  public static final int[] STYLEABLE_57 = new int[] { 16844159, 2130903740, };

  public static final int[] STYLEABLE_58 = new int[] { 16842804, 16844159, 2130903740, };

  public static final int[] STYLEABLE_59 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232, };

  public static final int[] STYLEABLE_60 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903056, 2130903074, 2130903076, 2130903084, 2130903263, 2130903457, 2130903458, 2130903830, 2130903921, 2130904077, };

  public static final int[] STYLEABLE_61 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903870, 2130903964, };

  public static final int[] STYLEABLE_62 = new int[] { 16842964, 16842973, 16843039, 2130903352, 2130903435, 2130903472, 2130903474, 2130903476, 2130903477, 2130903478, 2130903479, 2130903482, 2130903483, 2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903492, 2130903495, 2130903790, };

  public static final int[] STYLEABLE_63 = new int[] { 16843126, 16843465, 2130903838, };

  public static final int[] STYLEABLE_64 = new int[] { 2130903953, };

  public static final int[] STYLEABLE_65 = new int[] { 2130903840, 2130903843, };

  public static final int[] STYLEABLE_66 = new int[] { 16842948, 16842987, 16842993, 2130903390, 2130903391, 2130903392, 2130903393, 2130903394, 2130903668, 2130903897, 2130903934, 2130903945, };

  public static final int[] STYLEABLE_67 = new int[] { 2130903469, };

  public static final int[] STYLEABLE_68 = new int[] { 2130903128, };

  public static final int[] STYLEABLE_69 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130903220, 2130903254, 2130903318, 2130903432, 2130903459, 2130903665, 2130903877, 2130903878, 2130903907, 2130903908, 2130903965, 2130903970, 2130904104, };

  /**
   * Ten ids in ascending order. They are consecutive except that 2130903284 is skipped between
   * slots 4 and 5, so slot 5 holds 2130903285.
   */
  public static final int[] STYLEABLE_70 = new int[] { 2130903279, 2130903280, 2130903281, 2130903282, 2130903283, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289, };

  public static final int[] STYLEABLE_71 = new int[] { 2130903932, 2130903933, };

  public static final int[] STYLEABLE_72 = new int[] { 16843039, 2130903075, 2130903088, 2130903110, 2130903352, 2130903781, };

  public static final int[] STYLEABLE_73 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130903868, };

  /**
   * Holds the same six ids in the same order as STYLEABLE_8, but each initializer creates its own
   * array object, so an element written through one field does not show through the other.
   */
  public static final int[] STYLEABLE_74 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533, };

  public static final int[] STYLEABLE_75 = new int[] { 16843161, };

  public static final int[] STYLEABLE_76 = new int[] { 16843044, 16843045, 16843074, 2130903925, 2130903938, 2130903972, 2130903973, 2130903975, 2130904053, 2130904054, 2130904055, 2130904081, 2130904082, 2130904083, };

  public static final int[] STYLEABLE_77 = new int[] { 2130904096, };

  public static final int[] STYLEABLE_78 = new int[] { 16842754, 16842994, 16843087, };

  /**
   * Twenty-five entries. STYLEABLE_79_INDEX_24 names the last one, 2130904001.
   */
  public static final int[] STYLEABLE_79 = new int[] { 2130903976, 2130903977, 2130903978, 2130903979, 2130903980, 2130903981, 2130903982, 2130903983, 2130903984, 2130903985, 2130903986, 2130903987, 2130903988, 2130903989, 2130903990, 2130903991, 2130903992, 2130903993, 2130903994, 2130903995, 2130903996, 2130903997, 2130903999, 2130904000, 2130904001, };

  public static final int[] STYLEABLE_80 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903418, 2130903427, 2130904007, 2130904040, };

  /**
   * Fifty entries. The two smaller ids sit at slots 0 and 1, followed by runs of consecutive
   * larger ids.
   */
  public static final int[] STYLEABLE_81 = new int[] { 16842906, 16843088, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903149, 2130903150, 2130903290, 2130903291, 2130903292, 2130903293, 2130903294, 2130903295, 2130903355, 2130903356, 2130903357, 2130903358, 2130903359, 2130903360, 2130903365, 2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903437, 2130903438, 2130903439, 2130903440, 2130903444, 2130903445, 2130903446, 2130903447, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903915, 2130903918, 2130903948, 2130903949, 2130903950, 2130903951, 2130903952, };

  public static final int[] STYLEABLE_82 = new int[] { 16842804, 2130903361, 2130903362, };

  public static final int[] STYLEABLE_83 = new int[] { 16842927, 16843072, 2130903158, 2130903228, 2130903229, 2130903264, 2130903265, 2130903266, 2130903267, 2130903268, 2130903269, 2130903758, 2130903759, 2130903782, 2130903790, 2130903822, 2130903823, 2130903868, 2130903966, 2130903967, 2130903968, 2130904061, 2130904063, 2130904064, 2130904065, 2130904066, 2130904067, 2130904068, 2130904069, 2130904070, };

  public static final int[] STYLEABLE_84 = new int[] { 16842752, 16842970, 2130903841, 2130903842, 2130904050, };

  public static final int[] STYLEABLE_85 = new int[] { 16842964, 2130903113, 2130903114, };

  public static final int[] STYLEABLE_86 = new int[] { 16842948, };

  /**
   * Three entries, 16842960, 16842994 and 16842995. Its valid indices are 0 to 2.
   */
  public static final int[] STYLEABLE_87 = new int[] { 16842960, 16842994, 16842995, };
}
