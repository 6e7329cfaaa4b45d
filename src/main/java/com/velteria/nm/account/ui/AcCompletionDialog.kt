/*
 * Runs a modal, non-cancelable dialog that completes an account by setting a password, linking a
 * phone or email, or both, then reports the outcome through onEnd. show opens the password step
 * when a password is needed, otherwise the current-password verify step. The password step may go
 * on to the contact step, and the verify step always does. Each page is rebuilt by page in one
 * shared root layout, and its submit work runs as a coroutine in a MainScope that is cancelled on
 * dismissal. Steps pass state through proof, verified and password, and failures that may hide a
 * success are checked against the fetched account status before being retried or shown.
 */
package com.velteria.nm.account.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import account.ui.StringRes
import account.ui.TextFormatter
import account.ui.DialogKit
import account.ui.UiStyle
import account.ui.createCodeField
import account.ui.createEditText
import app.account.Auth
import account.AccountApi
import account.Account
import account.ApiError
import account.UpdateInfo
import account.VerificationResult

/**
 * onEnd gets true after a step finishes the flow, and false after a skip or any other dismissal,
 * since dismissResult starts false.
 */
internal class AcCompletionDialog(
    private val activity: Activity,
    private val account: Account,
    private val need: NmAccountCompletion.Need,
    private val onEnd: (Boolean) -> Unit,
) {
    /**
     * Main-thread scope for all submit and send-code work; onDismissed cancels it, which stops any
     * request still in flight.
     */
    private val scope = MainScope()

    /**
     * If the host's style lookup throws, the default UiStyle is used so the dialog can still be
     * built.
     */
    private val helper = DialogKit(
        activity,
        runCatching { NmAccount.host.style(activity) }.getOrElse { UiStyle() },
        scope,
    )

    private val dialog = Dialog(activity)
    /**
     * The single content view; each step clears and refills it rather than opening a new dialog.
     */
    private val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    // Carried between steps; `proof` is the ticket used for linking a contact.
    private var proof: String? = null
    // Whether `proof` was obtained from the stored password rather than typed in by the user.
    private var verified = false
    /**
     * The new password set in the password step, kept so a linking proof can later be made from it
     * without asking the user again.
     */
    private var password: String? = null

    /**
     * Contact linking can proceed only if a password exists or is about to be set, because the
     * linking proof comes from verifying a password.
     */
    private val canEditContact = need.contact && (need.password || account.hasPassword)

    /**
     * Selected contact tab; phone is the default until the user taps the email tab.
     */
    private var contactType: UpdateInfo = UpdateInfo.PHONE

    /**
     * Written just before dismissing, so onDismissed can report it.
     */
    private var dismissResult = false

    /**
     * Read from Auth on every access instead of being cached in this dialog.
     */
    private val service: AccountApi
        get() = Auth.syncService.account

    // --- Skeleton ---

    private fun page(
        subtitleRes: Int?,
        message: String?,
        actionViews: List<View>,
        submitLabel: String,
        onSubmit: suspend () -> Unit,
    ) {
        // Clearing first means the previous page's views and click handlers stop showing when a
        // step changes.
        root.removeAllViews()
        val title = helper.createTextView(helper.formatString(StringRes.dialogTitle), 18f, helper.style.titleColor).apply {
            gravity = Gravity.CENTER
        }
        root.addView(title)

        // The step subtitle appears only when the flow includes contact linking.
        if (canEditContact && subtitleRes != null) {
            val subtitle = helper.createTextView(helper.formatString(subtitleRes), 13f, helper.style.accentColor).apply { gravity = Gravity.CENTER }
            root.addView(subtitle, helper.topMarginParams(6))
        }
        if (message != null) {
            val body = helper.createTextView(message, 14f, helper.style.textColor)
            body.setLineSpacing(0f, 1.2f)
            root.addView(body, helper.topMarginParams(10))
        }
        for (view in actionViews) root.addView(view, helper.topMarginParams(12))

        val buttons = LinearLayout(activity)
        // Hidden until a submit fails with an error that NmAccountCompletion.isIgnorable accepts,
        // which gives the user a way out with result false.
        val skipButton = helper.createButton(helper.formatString(StringRes.skip), helper.style.surfaceColor, helper.style.secondaryTextColor).apply {
            visibility = View.GONE
            setOnClickListener { dismissWithResult(false) }
        }
        val submitButton = helper.createButton(submitLabel, helper.style.accentColor, Color.WHITE)
        buttons.addView(skipButton, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { rightMargin = helper.dp(8) })
        buttons.addView(submitButton, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { leftMargin = helper.dp(8) })
        root.addView(buttons, helper.topMarginParams(20))

        // Guards against double taps: a second tap while onSubmit runs is ignored, and the button
        // is dimmed until the coroutine ends.
        var submitting = false
        submitButton.setOnClickListener {
            if (submitting) return@setOnClickListener
            submitting = true
            submitButton.alpha = 0.6f
            scope.launch {
                try {
                    onSubmit()
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the scope on dismissal is not shown to the user
                    // as an error.
                    throw e
                } catch (e: Exception) {
                    helper.showError(e)
                    if (NmAccountCompletion.isIgnorable(e)) {
                        skipButton.visibility = View.VISIBLE
                    }
                } finally {
                    submitting = false
                    submitButton.alpha = 1f
                }
            }
        }
    }

    // --- Step 1: set password ---

    private fun passwordStep() {
        // The email is preferred when both are present; with neither, no code is requested and the
        // password is set without one.
        val contact: Pair<UpdateInfo, String>? = when {
            !account.email.isNullOrBlank() -> UpdateInfo.EMAIL to account.email!!
            !account.phone.isNullOrBlank() -> UpdateInfo.PHONE to account.phone!!
            else -> null
        }
        val views = mutableListOf<View>()

        var record: VerificationResult? = null
        var verifiedCode: String? = null
        var codeInput: EditText? = null

        if (contact != null) {
            val shown = if (contact.first == UpdateInfo.PHONE) TextFormatter.formatPhone(contact.second) else TextFormatter.formatEmail(contact.second)
            views.add(helper.createTextView(helper.formatString(StringRes.codeSentTo, shown), 15f, helper.style.titleColor))
            // Each resend replaces the record and drops any cached verification, so the next
            // submit verifies the newly sent code.
            val (codeInputView, inputVal) = createCodeField(helper) {
                val sent = service.sendCode(contact.first, contact.second, true)
                record = sent
                verifiedCode = null
                true
            }
            views.add(codeInputView)
            codeInput = inputVal
        }

        val passwordInput = createEditText(helper, helper.formatString(StringRes.newPasswordHint), InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        val confirmInput = createEditText(helper, helper.formatString(StringRes.confirmPasswordHint), InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        views.add(passwordInput)
        views.add(confirmInput)

        // The button reads next when the contact step follows, and done when this step ends the
        // flow.
        val submitLabel = helper.formatString(if (need.contact) StringRes.next else StringRes.done)

        page(StringRes.passwordStepSubtitle, helper.formatString(StringRes.passwordStepMessage), views, submitLabel) nextStep@{
            val newPassword = passwordInput.text.toString()
            // An empty password returns silently; the submit lock and the dimming are then reset
            // by the finally block in page.
            if (newPassword.isEmpty()) return@nextStep
            if (newPassword != confirmInput.text.toString()) {
                helper.showToastResource(StringRes.passwordMismatch)
                return@nextStep
            }
            if (contact != null) {
                // The result of a successful verifyCode is reused on later submits, so a retry
                // after a failed password update does not verify the same code again.
                val typed = verifiedCode ?: run {
                    val currentRecord = record ?: run {
                        helper.showToastResource(StringRes.sendCodeFirst)
                        return@nextStep
                    }
                    // The text of codeInput is passed unchecked; any rejection comes from
                    // verifyCode and is shown by page.
                    service.verifyCode(currentRecord, codeInput?.text.toString()).also { verifiedCode = it }
                }
                try {
                    setPasswordReconciled(newPassword, typed)
                } catch (e: ApiError) {
                    // Other errors keep the cached value, so the next submit retries with the same
                    // verification result.
                    if (e.isTokenInvalid()) verifiedCode = null   // forces a fresh verify next time
                    throw e
                }
            } else {
                setPasswordReconciled(newPassword, null)
            }
            // Stored only after the update succeeds, so proofForLinking never derives a proof from
            // a password that was not set.
            password = newPassword
            if (need.contact) contactStep() else dismissWithResult(true)
        }
    }

    /// Sets the password; when the request fails in a way that may hide a success,
    /// the account status decides whether to send it once more.
    private suspend fun setPasswordReconciled(newPassword: String, code: String?) {
        try {
            service.updatePassword(newPassword, code)
        } catch (e: Exception) {
            if (!NmAccountCompletion.isIgnorable(e)) throw e
            // A status fetch that fails counts as not set, which leads to one more attempt; a
            // failure of that attempt is passed to the caller.
            val alreadySet = runCatching { NmAccountCompletion.fetchStatus().hasPassword }.getOrDefault(false)
            if (alreadySet) return
            service.updatePassword(newPassword, code)
        }
    }

    // --- Step 2a: verify the account password (ticket) for linking a contact ---

    private fun verifyStep(message: String?) {
        val passwordInput = createEditText(helper, helper.formatString(StringRes.currentPasswordHint), InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        page(StringRes.verifyStepSubtitle, message ?: helper.formatString(StringRes.verifyStepMessage), listOf(passwordInput), helper.formatString(StringRes.next)) {
            // An empty entry returns silently; no request is made.
            if (passwordInput.text.isEmpty()) return@page
            proof = service.verifyPassword(passwordInput.text.toString())
            // Marks the proof as typed by the user, so a later ticket rejection sends the user
            // back here instead of renewing the ticket silently.
            verified = false
            contactStep()
        }
    }

    /**
     * Returns the cached ticket, or derives one from the password set in this dialog. With neither
     * present it throws an ApiError.
     */
    private suspend fun proofForLinking(): String =
        proof ?: run {
            val currentPassword = password ?: throw ApiError("verification_record.permission_denied")
            val reproof = service.verifyPassword(currentPassword)
            proof = reproof
            verified = true
            reproof
        }

    // --- Step 2b: link + verify a phone/email via a verification record ---

    private fun contactStep() {
        val typeTabStrip = LinearLayout(activity).apply {
            background = helper.roundedBackground(helper.style.surfaceColor, 30)
            setPadding(helper.dp(3), helper.dp(3), helper.dp(3), helper.dp(3))
        }
        val (phonePicker, getSelectedCountry) = helper.createPicker()
        val contactInput = createEditText(helper, "")
        fun refreshTypeTabs() {
            val isPhone = contactType == UpdateInfo.PHONE
            phonePicker.visibility = if (isPhone) View.VISIBLE else View.GONE
            contactInput.hint = helper.formatString(if (isPhone) StringRes.phoneHint else StringRes.emailHint)
            contactInput.inputType = if (isPhone) InputType.TYPE_CLASS_PHONE else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // Tab index 0 is phone. For example, with email selected, index 1 gives (false ==
            // false), which makes it active.
            for (i in 0 until typeTabStrip.childCount) {
                val item = typeTabStrip.getChildAt(i)
                val active = (i == 0) == isPhone
                item.background = if (active) helper.roundedBackground(helper.style.accentColor, 30) else null
                (typeTabStrip.getChildAt(i) as TextView).setTextColor(if (active) Color.WHITE else helper.style.textColor)
            }
        }
        fun readContact(): String? {
            val local = contactInput.text.toString().trim()
            if (contactType == UpdateInfo.PHONE) {
                // The country code is prefixed to the local number, and both the local and the
                // combined number must pass isValidPhone.
                val e164 = getSelectedCountry().code + local
                return if (TextFormatter.isValidPhone(local) && TextFormatter.isValidPhone(e164)) e164 else null
            }
            return if (TextFormatter.isValidEmail(local)) local else null
        }
        for (pair in listOf(
            UpdateInfo.PHONE to StringRes.phoneTab,
            UpdateInfo.EMAIL to StringRes.emailTab,
        )) {
            val type = pair.first
            val labelRes = pair.second
            val tab = helper.createTextView(helper.formatString(labelRes), 14f, helper.style.textColor).apply {
                gravity = Gravity.CENTER
                setPadding(helper.dp(4), helper.dp(6), helper.dp(4), helper.dp(6))
                setOnClickListener {
                    contactType = type
                    refreshTypeTabs()
                }
            }
            typeTabStrip.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        val inputRow = LinearLayout(activity).apply {
            addView(phonePicker, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { rightMargin = helper.dp(8) })
            addView(contactInput, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }

        var record: VerificationResult? = null
        // An invalid contact shows a toast and returns false without a request; otherwise the code
        // is sent with a linking proof, which may be derived here.
        val (codeInputView, codeInputVal) = createCodeField(helper) {
            val contact = readContact() ?: run {
                helper.showToastResource(if (contactType == UpdateInfo.PHONE) StringRes.invalidPhone else StringRes.invalidEmail)
                return@createCodeField false
            }
            record = service.sendCode(contactType, contact, false, proofForLinking())
            true
        }

        // Called after the tabs are added so the loop can colour them, and so the hint and input
        // type match the default phone tab.
        refreshTypeTabs()
        page(StringRes.contactStepSubtitle, helper.formatString(StringRes.contactStepMessage), listOf(typeTabStrip, inputRow, codeInputView), helper.formatString(StringRes.done)) verify@{
            val current = record ?: run {
                helper.showToastResource(StringRes.sendCodeFirst)
                return@verify
            }
            // A blank code returns silently. A record is required first, since verifyCode needs
            // the record of the code that was sent.
            if (codeInputVal.text.isBlank()) return@verify
            val code = service.verifyCode(current, codeInputVal.text.toString())
            // When bindReconciled returns false, it has already opened the verify step, so the
            // dialog stays open on that page.
            if (bindReconciled(current, code)) dismissWithResult(true)
        }
    }

    /// Binds the just-verified record. A failure that may hide a success is checked
    /// against the account status; a rejected ticket is renewed once from the stored
    /// password, or the user is asked for the password again.
    private suspend fun bindReconciled(current: VerificationResult, code: String): Boolean {
        // At most two binding attempts; the second exists only to retry with a ticket newly
        // derived from the stored password.
        for (attempt in 0..1) {
            val proofValue = proofForLinking()
            val error = try {
                // Only ApiError is caught here; any other exception propagates to page unchanged.
                if (current.type == UpdateInfo.PHONE) service.updatePrimaryPhone(current.identifier, proofValue, code)
                else service.updatePrimaryEmail(current.identifier, proofValue, code)
                return true
            } catch (e: ApiError) {
                e
            }
            // The request may have landed although its response was lost.
            if (NmAccountCompletion.isIgnorable(error) && nowBound(current)) return true
            // A rejected ticket is dropped so that proofForLinking makes a new one or the user
            // re-enters the password.
            if (error.isTokenInvalid()) {
                proof = null
                // A ticket the user typed cannot be renewed here, so the user is sent back to the
                // verify step with a re-enter message.
                if (!verified) {
                    verifyStep(helper.formatString(StringRes.reenterPassword))
                    return false
                }
                // A derived ticket that is rejected twice gives up with the second error.
                if (attempt == 1) throw error
            } else throw error
        }
        // Not reached in practice, because both iterations either return or throw.
        return false
    }

    /// Whether the account status already carries the record's phone or email.
    /// Emails are compared case-insensitively.
    private suspend fun nowBound(record: VerificationResult): Boolean = runCatching {
        // Any failure, including a failed status fetch, yields false through getOrDefault.
        val fresh = NmAccountCompletion.fetchStatus()
        if (record.type == UpdateInfo.PHONE) {
            fresh.phone?.let {
                // Both phone numbers are normalized first, so formatting differences do not
                // prevent a match.
                AccountApi.normalizeIdentifier(UpdateInfo.PHONE, it) ==
                    AccountApi.normalizeIdentifier(UpdateInfo.PHONE, record.identifier)
            } == true
        } else {
            fresh.email?.trim()?.equals(record.identifier.trim(), ignoreCase = true) == true
        }
    }.getOrDefault(false)

    private fun dismissWithResult(result: Boolean) {
        dismissResult = result
        dialog.dismiss()
    }

    private fun onDismissed(di: DialogInterface) {
        // Cancelling before calling onEnd stops any running step from updating this dialog
        // afterwards.
        scope.cancel()
        onEnd(dismissResult)
    }

    fun show() {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches cannot dismiss the dialog, so it ends through
        // dismissWithResult unless it is dismissed by other code.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        root.background = helper.roundedBackground(helper.style.backgroundColor, 15)
        root.setPadding(helper.dp(20), helper.dp(20), helper.dp(20), helper.dp(16))
        dialog.setContentView(root)
        dialog.setOnDismissListener { di -> onDismissed(di) }
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width fills the screen minus 44dp, and the height follows the content.
            window.setLayout(activity.resources.displayMetrics.widthPixels - helper.dp(44), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The first page is built before dialog.show, so the dialog opens with its content in
        // place.
        if (need.password) passwordStep() else verifyStep(null)
        dialog.show()
    }
}
