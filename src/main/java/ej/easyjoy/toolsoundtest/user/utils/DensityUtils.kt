/*
 * Converts between dp, sp and pixel sizes using the given context's display metrics. dp2px and
 * sp2px go through TypedValue.applyDimension, while the reverse methods divide by density or
 * scaledDensity directly.
 */
package ej.easyjoy.toolsoundtest.user.utils

import android.content.Context
import android.util.TypedValue

object DensityUtils {
    fun dp2px(context: Context, dpValue: Float): Int {
        // toInt truncates rather than rounds: at density 2.0, 10.3dp gives 20.6 and returns 20.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpValue,
            context.resources.displayMetrics).toInt()
    }

    //像素X转dp
    fun px2dp(context: Context, pxValue: Float): Float {
        // The result stays a Float, so 15px at density 2.0 gives 7.5 and is not rounded.
        return (pxValue / context.resources.displayMetrics.density)
    }

    //像素X转sp
    fun px2sp(context: Context, pxValue: Float): Float {
        return (pxValue / context.resources.displayMetrics.scaledDensity)
    }

    //sp转像素X
    fun sp2px(context: Context, spValue: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
            context.resources.displayMetrics).toInt()
    }
}
