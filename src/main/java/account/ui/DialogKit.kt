/*
 * Builds the account screens' UI in code for one Activity, covering sizes, strings, backgrounds,
 * views, rows, a letter avatar, toasts and AlertDialogs, with every colour taken from the given
 * UiStyle. Many members only forward to one implementation (s, string, text, getString,
 * styledText, showMessage, showErrorMessage, showConfirm, showMenu), so either name behaves the
 * same. Dialog confirm actions run as coroutines in scope, and exceptions they throw are shown as
 * toasts.
 */
package account.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Builds the account screens' views, rows and dialogs in code, coloured by [style]. */
class DialogKit(val activity: Activity, val style: UiStyle, val scope: CoroutineScope) {
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whatever thread
     * built the kit.
     */
    val handler = Handler(Looper.getMainLooper())

    fun style(): UiStyle = style
    fun theme(): UiStyle = style

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 16 dp at density
     * 2.625 gives 42.0 + 0.5 → 42, and 1 dp at density 1.5 gives 2.
     */
    fun dp(value: Int): Int = (value * activity.resources.displayMetrics.density + 0.5f).toInt()

    // ---- texts ----

    fun formatString(resId: Int, vararg args: Any?): String = activity.getString(resId, *args)
    /**
     * These four names only forward to formatString, which passes args to Activity.getString as
     * format arguments.
     */
    fun s(resId: Int, vararg args: Any?): String = formatString(resId, *args)
    fun string(resId: Int, vararg args: Any?): String = formatString(resId, *args)
    fun text(resId: Int, vararg args: Any?): String = formatString(resId, *args)
    fun getString(resId: Int, vararg args: Any?): String = formatString(resId, *args)

    // ---- backgrounds and layout params ----

    fun roundedBackground(color: Int, radiusDp: Int, strokeColor: Int? = null): GradientDrawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadius = dp(radiusDp).toFloat()
            // A 1 dp border is added only when strokeColor is given. Without it the shape is just
            // filled and rounded.
            if (strokeColor != null) setStroke(dp(1), strokeColor)
        }

    /**
     * Draws a light black ripple over the optional colour. The opaque white mask makes the ripple
     * cover the view's whole bounds rather than only its drawn content.
     */
    fun rippleBackground(color: Int?): Drawable =
        RippleDrawable(ColorStateList.valueOf(0x22000000), color?.let { ColorDrawable(it) }, ColorDrawable(Color.WHITE))

    /**
     * Each call builds fresh params, so views never share one LayoutParams object and changing one
     * margin affects only that view.
     */
    fun topMarginParams(marginDp: Int): LinearLayout.LayoutParams =
        fullWidthParams().apply { topMargin = dp(marginDp) }

    fun fullWidthParams(): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    // ---- views ----

    fun createTextView(text: String, sizeSp: Float, color: Int): TextView = TextView(activity).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        setTextColor(color)
    }

    fun styledText(text: String, sizeSp: Float, color: Int): TextView = createTextView(text, sizeSp, color)

    fun createEditText(hint: String, type: Int): EditText = createEditText(this, hint, type)

    fun createButton(text: String, background: Int, textColor: Int): Button = Button(activity).apply {
        this.text = text
        // Keeps the label's own letter case and replaces the platform background with a 22 dp
        // rounded fill.
        isAllCaps = false
        setTextColor(textColor)
        this.background = roundedBackground(background, 22)
    }

    fun createCardContainer(): LinearLayout = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        background = roundedBackground(style.cardColor, 10)
        setPadding(dp(4), dp(2), dp(4), dp(2))
    }

    fun createSectionHeader(title: String): TextView = createTextView(title, 13f, style.mutedColor).apply {
        setPadding(dp(12), dp(18), dp(12), dp(6))
    }

    /** A tappable row: [icon] title … value, or an action label (accented when [highlight]). */
    fun addRow(
        container: LinearLayout,
        title: String,
        value: String? = null,
        icon: Drawable? = null,
        action: String? = null,
        highlight: Boolean = false,
        danger: Boolean = false,
        onClick: () -> Unit,
    ) {
        // Rows are at least 52 dp tall and use a ripple with no base colour, so the container's
        // card colour shows through.
        val row = LinearLayout(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = dp(52)
            setPadding(dp(12), dp(8), dp(12), dp(8))
            background = rippleBackground(null)
            setOnClickListener { onClick() }
        }
        if (icon != null) {
            row.addView(ImageView(activity).apply { setImageDrawable(icon) },
                LinearLayout.LayoutParams(dp(24), dp(24)).apply { rightMargin = dp(10) })
        }
        // Zero width with weight 1 lets the title take all free space, which pushes the value and
        // action to the row's end. When danger is set, the title uses the error colour.
        row.addView(createTextView(title, 15f, if (danger) style.errorColor else style.textColor),
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (value != null) row.addView(createTextView(value, 14f, style.secondaryTextColor).apply { maxLines = 1 })
        if (action != null) {
            row.addView(createTextView(action, 14f, if (highlight) style.accentColor else style.mutedColor).apply {
                setPadding(dp(10), 0, 0, 0)
            })
        }
        container.addView(row)
    }

    fun addSwitchRow(container: LinearLayout, title: String, checked: Boolean, enabled: Boolean, onChange: (Boolean) -> Unit) {
        val row = LinearLayout(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = dp(52)
            setPadding(dp(12), dp(8), dp(12), dp(8))
        }
        row.addView(createTextView(title, 15f, style.textColor), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // isChecked is set before the listener is attached, so the initial state does not call
        // onChange. Only later changes do.
        row.addView(Switch(activity).apply {
            isChecked = checked
            isEnabled = enabled
            setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
        })
        container.addView(row)
    }

    /** A round badge with the first letter of [title]. */
    fun createAvatarDrawable(title: String): Drawable = object : Drawable() {
        private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = this@DialogKit.style.accentColor }
        private val letter = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textAlign = Paint.Align.CENTER }
        override fun draw(canvas: Canvas) {
            val b = bounds
            // The radius is half the shorter side, so the circle fits inside non-square bounds.
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), minOf(b.width(), b.height()) / 2f, fill)
            letter.textSize = b.height() * 0.5f
            // The letter is half the bounds' height. Subtracting (descent + ascent) / 2 centres
            // the glyph vertically: for example, ascent -40 and descent 10 put the baseline 15 px
            // below centre. An empty title draws no letter.
            canvas.drawText(title.take(1).uppercase(), b.exactCenterX(), b.exactCenterY() - (letter.descent() + letter.ascent()) / 2, letter)
        }
        // Alpha and colour filter apply to the circle paint only, so the white letter is
        // unaffected.
        override fun setAlpha(alpha: Int) { fill.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { fill.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    // ---- messages ----

    fun showToastResource(resId: Int) = Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show()

    fun showMessage(resId: Int) = showToastResource(resId)

    /** Shows [error] as a toast; nothing for a cancellation. */
    fun showError(error: Throwable) {
        // When errorMessage returns null, no toast appears. Otherwise the toast uses the long
        // duration.
        ErrorMessages.errorMessage(activity, error)?.let { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() }
    }

    fun showErrorMessage(error: Throwable) = showError(error)

    // ---- dialogs ----

    /**
     * A dialog with [title]/[message], the given views and a hint. The confirm action runs in [scope];
     * the dialog closes when it returns true and stays open when it returns false or throws (the
     * error is shown).
     */
    fun showConfirmDialog(
        title: String? = null,
        message: String? = null,
        content: List<View> = emptyList(),
        inputs: List<View> = emptyList(),
        viewList: List<View> = emptyList(),
        confirmText: String? = null,
        positiveText: String? = null,
        negativeText: String? = null,
        dangerous: Boolean = false,
        hint: String? = null,
        onDismiss: (() -> Unit)? = null,
        onPositive: (suspend () -> Boolean)? = null,
        onConfirm: (suspend () -> Boolean)? = null,
    ): AlertDialog {
        val body = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(12), dp(20), dp(4))
        }
        if (message != null) body.addView(createTextView(message, 15f, style.textColor), fullWidthParams())
        // After the optional message, views are added in order: content, then inputs, then
        // viewList. Each is first detached from any previous parent, because addView throws for a
        // child that already has one. The first child gets no top margin and the rest get 12 dp.
        for (view in content + inputs + viewList) {
            (view.parent as? ViewGroup)?.removeView(view)
            body.addView(view, topMarginParams(if (body.childCount == 0) 0 else 12))
        }
        if (hint != null) body.addView(createTextView(hint, 12f, style.mutedColor), topMarginParams(8))
        // The positive label falls back from confirmText to positiveText to the system OK. The
        // null listeners given here are replaced for the positive button after show().
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(ScrollView(activity).apply { addView(body) })
            .setPositiveButton(confirmText ?: positiveText ?: activity.getString(android.R.string.ok), null)
            .setNegativeButton(negativeText ?: activity.getString(android.R.string.cancel), null)
            .create()
        onDismiss?.let { dialog.setOnDismissListener { _ -> it() } }
        // This must come before getButton, which returns null until the dialog is shown. Setting
        // the click listener on the button itself also stops AlertDialog from dismissing on the
        // positive tap, so only the action's result decides.
        dialog.show()
        val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        if (dangerous) positive.setTextColor(style.errorColor)
        // onConfirm takes precedence over onPositive. With neither, a tap just dismisses the
        // dialog.
        val action = onConfirm ?: onPositive
        var running = false
        positive.setOnClickListener {
            // One confirm at a time; a second tap while the action runs is ignored.
            if (running) return@setOnClickListener
            running = true
            scope.launch {
                try {
                    if (action == null || action()) dialog.dismiss()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    showError(e)
                } finally {
                    // The flag is cleared in every outcome, so after a false result or an error
                    // the confirm button works again.
                    running = false
                }
            }
        }
        return dialog
    }

    fun showConfirm(title: String, views: List<View>, onConfirm: suspend () -> Boolean) =
        showConfirmDialog(title = title, content = views, onConfirm = onConfirm)

    /** A list of choices; [onCancel] runs when the dialog is cancelled without a choice. */
    fun showOptionsDialog(title: String?, items: List<Pair<String, () -> Any?>>, onCancel: (() -> Unit)? = null) {
        // Choosing an item closes the dialog and runs that item's function. Its return value is
        // ignored.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(items.map { it.first }.toTypedArray()) { _, which -> items[which].second() }
            .create()
        // onCancel is bound only to cancelling, such as a back press or an outside tap, so picking
        // an item never calls it.
        onCancel?.let { dialog.setOnCancelListener { _ -> it() } }
        dialog.show()
    }

    fun showMenu(title: String?, items: List<Pair<String, () -> Any?>>) = showOptionsDialog(title, items)

    /** A single-choice list with [currentIndex] checked (-1: none). */
    fun showOptionsDialogWithDefaults(title: String, options: List<Pair<String, () -> Unit>>, currentIndex: Int) {
        // A currentIndex of -1 leaves every option unchecked. The dialog is dismissed before the
        // chosen option's function runs, and cancelling it runs nothing.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setSingleChoiceItems(options.map { it.first }.toTypedArray(), currentIndex) { d, which ->
                d.dismiss()
                options[which].second()
            }
            .show()
    }
}

/** An input field with the input fill colour, holding [text]. */
fun DialogKit.createFilledEditText(hint: String, type: Int, text: String?): EditText =
    createEditText(this, hint, type, text).apply {
        // Replaces the background that createEditText set with a 16 dp rounded inputFill and a 1
        // dp inputStroke border.
        background = roundedBackground(style.inputFill, 16, style.inputStroke)
    }
