package app.auth

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Stateless view utility functions.
 */
object ViewUtils {

    /**
     * Find the nearest clickable ancestor of [label] within [root].
     * Stops when a view is clickable, when its parent is not a View, or when the next parent is [root].
     */
    fun findClickableAncestor(label: View, root: View): View {
        var current: View = label
        // A clickable label is returned as itself. root itself is never returned. Without a
        // clickable match, the result is the topmost view below root or the last View before a
        // non-View parent.
        while (!current.isClickable) {
            val next = (current.parent as? View) ?: return current
            if (next === root) return current
            current = next
        }
        return current
    }

    /** Recursively find the first CheckBox in a view tree. */
    fun findCheckBox(view: View): CheckBox? {
        // Depth-first in child order, so the first CheckBox in that order wins.
        if (view is CheckBox) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findCheckBox(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    /** Recursively find a TextView whose text exactly matches [text]. */
    fun findTextViewExact(view: View, text: String): TextView? {
        // Without this guard, an empty search would match any TextView with empty text.
        if (text.isEmpty()) return null
        // Buttons and other TextView subclasses also match.
        if (view is TextView && view.text?.toString() == text) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findTextViewExact(view.getChildAt(i), text)?.let { return it }
            }
        }
        return null
    }

    /** Recursively find a TextView whose text contains [text]. */
    fun findTextViewContaining(view: View, text: String): TextView? {
        // contains("") is always true, so without this the first TextView found would match.
        if (text.isEmpty()) return null
        if (view is TextView) { if (view.text?.toString()?.contains(text) == true) return view }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findTextViewContaining(view.getChildAt(i), text)?.let { return it }
            }
        }
        return null
    }

    /** Returns true if the host status bar uses light (dark-icon) color scheme. */
    fun isLightStatusBar(context: Context): Boolean {
        val window = (context as? Activity)?.window ?: return false
        // The legacy flag is checked first. A non-Activity context yields false.
        if (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0) return true
        // insetsController and systemBarsAppearance exist only from API 30.
        if (Build.VERSION.SDK_INT < 30) return false
        return ((window.insetsController?.systemBarsAppearance ?: 0) and
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0
    }

    /** Get a view's coordinates relative to its window. */
    fun getWindowLocation(v: View): IntArray {
        val loc = IntArray(2)
        v.getLocationInWindow(loc)
        return loc
    }

    /**
     * Display a loading spinner with text on a busy overlay.
     * Idempotent: no-op if an overlay is already showing.
     */
    fun showBusyOverlay(root: ViewGroup, tvWarn: TextView?, busyText: String, spinnerColor: Int) {
        val tag = "nm_carrier_cmcc_busy"
        // The tag marks the overlay. A repeat call returns before the text or spinner is touched.
        if (root.findViewWithTag<View>(tag) != null) return
        // The text is set before measuring so the spinner is placed against the busy text.
        if (tvWarn != null && busyText.isNotEmpty()) tvWarn.text = busyText
        val overlay = FrameLayout(root.context).apply {
            setTag(tag)
            // A clickable overlay consumes touches, so the views beneath get none while it is
            // shown.
            isClickable = true
        }
        if (tvWarn != null) {
            val dm = root.resources.displayMetrics
            val spinSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, dm).toInt()
            val spinGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, dm).toInt()
            val measuredW = tvWarn.paint.measureText(tvWarn.text.toString())
            // This is the left edge of horizontally centred text, relative to root. With tvWarn at
            // x=100, width 600 and text 200, it gives 100 + 200 = 300. At density 2 the spinner
            // margin is then 300 - 36 - 16 = 248.
            val indLeft = getWindowLocation(tvWarn)[0] - getWindowLocation(root)[0] + ((tvWarn.width - measuredW) / 2).toInt()
            val indTop = getWindowLocation(tvWarn)[1] - getWindowLocation(root)[1]
            val spinner = ProgressBar(root.context).apply {
                isIndeterminate = true
                indeterminateTintList = ColorStateList.valueOf(spinnerColor)
            }
            overlay.addView(spinner, FrameLayout.LayoutParams(spinSize, spinSize).apply {
                leftMargin = indLeft - spinSize - spinGap
                topMargin = indTop + (tvWarn.height - spinSize) / 2
            })
        }
        // Added as the last child, so by default it draws above earlier children and receives
        // touches first.
        root.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
