package ej.easyjoy.toolsoundtest.user

import android.content.Context
import com.wheelpicker.b

/**
 * Looks region names up in the wheel picker's administrative table.
 */
class UserProvinceHelper {

    /** The name of the province, city or area with this code, or "" when there is none. */
    fun getName4Code(context: Context, code: String): String {
        return find(b.a(context).a, code)?.a ?: ""
    }

    private fun find(items: List<b.Item>, code: String): b.Item? {
        for (item in items) {
            if (item.b == code) {
                return item
            }
            find(item.c, code)?.let { return it }
        }
        return null
    }
}
