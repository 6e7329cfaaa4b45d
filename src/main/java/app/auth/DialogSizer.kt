package app.auth

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Dialog height calculation and window height limiting.
 */
object DialogSizer {

    /**
     * Caps [desiredHeight] at 85% of the screen height and applies it to the
     * window of the activity hosting [content], unless the current window
     * height already differs by no more than one dp.
     */
    fun limitDialogHeight(content: View, desiredHeight: Int) {
        // This returns without change when content has no parent or the parent's context is not an
        // Activity.
        val activity = content.parent?.let { (it as? View)?.context } as? Activity ?: return
        val window = activity.window ?: return
        val screenHeight = activity.resources.displayMetrics.heightPixels
        // For example, a 2400px screen caps the height at 2040px.
        val maxHeight = (screenHeight * 0.85f).toInt()
        val clamped = desiredHeight.coerceAtMost(maxHeight)
        val params = window.attributes
        val density = activity.resources.displayMetrics.density
        // A difference up to one dp in pixels is ignored, which avoids a needless window relayout.
        // At density 3, a current 1200 against 1202 is left as is.
        if (abs(params.height - clamped) <= density) return
        params.height = clamped
        window.attributes = params
    }

    /**
     * Measures [text] at [fontSp] within [textWidthDp] and returns its height in dp,
     * plus 4dp and [maxPaddingDp], capped at 85% of the screen height in dp.
     */
    fun calculateTextHeight(
        context: Context, text: String, fontSp: Int,
        textWidthDp: Int, maxPaddingDp: Int,
    ): Int {
        val dm = context.resources.displayMetrics
        val tp = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSp.toFloat(), dm)
        }
        // Keeps the layout width at least 1px even when textWidthDp is zero or negative.
        val textWidthPx = (textWidthDp * dm.density).toInt().coerceAtLeast(1)
        // For example, 150px of text at density 3 is 50dp. With maxPaddingDp 20 that gives 50 + 4
        // + 20 = 74dp, then capped at 85% of the screen height in dp.
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, tp, textWidthPx)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
        // +4dp extra margin below the measured text
        return ((layout.height / dm.density).roundToInt() + 4 + maxPaddingDp)
            .coerceAtMost((dm.heightPixels * 0.85f / dm.density).toInt())
    }
}
