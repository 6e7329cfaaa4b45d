package ej.easyjoy.toolsoundtest

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * Screen sizes in pixels: the app window's (getMax*) and the whole display's, bars included
 * (getRealMax*).
 */
object ViewUtils {
    @JvmStatic
    fun getMaxWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getMaxHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    private fun realMetrics(context: Context): DisplayMetrics {
        val dm = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealMetrics(dm)
        return dm
    }

    @JvmStatic
    fun getRealMaxWidth(context: Context): Int = realMetrics(context).widthPixels

    @JvmStatic
    fun getRealMaxHeight(context: Context): Int = realMetrics(context).heightPixels

    /** Dots per inch, such as 440. */
    @JvmStatic
    fun getScreenPixelDensity(context: Context): Int = context.resources.displayMetrics.densityDpi

    /** Scale factor, such as 2.75. */
    @JvmStatic
    fun getScreenDensity(context: Context): Float = context.resources.displayMetrics.density
}
