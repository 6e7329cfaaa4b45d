/*
 * Builds themed dialog inputs from a shared DialogKit: text fields with rounded backgrounds, and a
 * verification-code row that pairs a numeric field with a send label. Tapping the label runs the
 * caller's suspend send on the kit's scope. Only a true result shows a toast and starts a
 * 60-second countdown, which updateCountdown steps once a second through the kit's handler. The
 * click guard flags live in Ref holders shared by the listener, the coroutine and the delayed
 * callbacks.
 */
package account.ui

import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// Verification-code field row: [ Input (weight=1) | Send button with countdown ]
fun createCodeField(
    dialogKit: DialogKit,
    send: suspend () -> Boolean
): Pair<View, EditText> {
    val row = LinearLayout(dialogKit.activity).apply {
        gravity = Gravity.CENTER_VERTICAL
        background = dialogKit.roundedBackground(
            dialogKit.style.backgroundColor,
            30,
            dialogKit.style.strokeColor
        )
        minimumHeight = dialogKit.dp(44)
        setPadding(dialogKit.dp(16), 0, dialogKit.dp(16), 0)
    }
    val inputView = createEditText(dialogKit, dialogKit.formatString(StringRes.codeHint), InputType.TYPE_CLASS_NUMBER).apply {
        // Drops the field's own background and padding, because the row already draws the rounded
        // frame around it.
        background = null
        setPadding(0, 0, 0, 0)
    }
    val sendLabel = dialogKit.createTextView(dialogKit.formatString(StringRes.sendCode), 14f, dialogKit.style.accentColor).apply { maxLines = 1 }
    val sending = Ref.BooleanRef()
    val countdown = Ref.IntRef()
    sendLabel.setOnClickListener {
        // Ignores taps while a send is running or the countdown is above zero, so a double tap
        // cannot send twice.
        if (countdown.element > 0 || sending.element) return@setOnClickListener
        sending.element = true
        dialogKit.scope.launch {
            var success = false
            try {
                success = send()
            } catch (e: CancellationException) {
                // Rethrows cancellation so the coroutine can stop; any other exception is shown
                // and leaves success false.
                throw e
            } catch (e: Exception) {
                dialogKit.showError(e)
            } finally {
                // Clears the flag in finally, so a failed or throwing send lets the user tap
                // again.
                sending.element = false
            }
            if (!success) return@launch
            dialogKit.showToastResource(StringRes.codeSent)
            // Starting at 60 shows the countdown text for 60, then 59 a second later, down to 0,
            // where the send text and accent color return.
            countdown.element = 60
            updateCountdown(countdown, sendLabel, dialogKit)
        }
    }
    // Zero width with weight 1 gives the input all the width the send label does not use.
    row.addView(inputView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    row.addView(sendLabel)
    return row to inputView
}

// Updates the countdown button text and reschedules itself while seconds remain
private fun updateCountdown(countdown: Ref.IntRef, view: TextView, dialogKit: DialogKit) {
    if (countdown.element <= 0) {
        view.text = dialogKit.formatString(StringRes.sendCode)
        view.setTextColor(dialogKit.style.accentColor)
        return
    }
    view.text = dialogKit.formatString(StringRes.resendCountdown, countdown.element)
    view.setTextColor(dialogKit.style.mutedColor)
    dialogKit.handler.postDelayed({
        countdown.element--
        updateCountdown(countdown, view, dialogKit)
    }, 1000)
}

// Create themed input field: rounded background, 44dp minimum height, single line unless multi-line input
fun createEditText(
    dialogKit: DialogKit,
    hint: String,
    type: Int = InputType.TYPE_CLASS_TEXT,
    text: String? = null
): EditText = EditText(dialogKit.activity).apply {
    this.hint = hint
    inputType = type
    setText(text.orEmpty())
    // Puts the cursor after any initial text; with null text the field is empty and the cursor is
    // at 0.
    setSelection(this.text.length)
    // The field is multi-line only when type carries TYPE_TEXT_FLAG_MULTI_LINE, so
    // TYPE_CLASS_NUMBER alone stays single-line.
    isSingleLine = (type and InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
    setTextColor(dialogKit.style.textColor)
    setHintTextColor(dialogKit.style.mutedColor)
    background = dialogKit.roundedBackground(
        dialogKit.style.backgroundColor,
        30,
        dialogKit.style.strokeColor
    )
    minHeight = dialogKit.dp(44)
    setPadding(dialogKit.dp(16), dialogKit.dp(8), dialogKit.dp(16), dialogKit.dp(8))
}
