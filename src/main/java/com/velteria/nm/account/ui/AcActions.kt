/*
 * Implements the account center's edit actions: requesting or cancelling account deletion,
 * birthday, gender, nickname, username, password, login phone or email, social binding, and the
 * avatar menu. Each action builds its inputs with the page's DialogKit and sends changes through
 * Auth.syncService. Actions that need re-authentication get a proof from page.verifier, either up
 * front with proof() inside a coroutine on page.scope, or around the call with runWithRetry.
 * Confirm callbacks return true to close the dialog and false to keep it open. Picker-style edits
 * go through save, which sets the busy state, refreshes on success and reports errors.
 */
package com.velteria.nm.account.ui

import android.app.DatePickerDialog
import android.text.InputType
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import account.ui.AvatarPage
import account.ui.DialogKit
import account.ui.TextFormatter
import account.ui.SocialProviders
import account.ui.SocialRow
import account.ui.StringRes
import account.ui.createCodeField
import account.ui.createEditText
import account.ui.createFilledEditText
import account.AccountApi
import account.AccountCenterApi
import account.ApiError
import account.Account
import account.UpdateInfo
import account.VerificationResult
import java.util.Calendar
import java.util.Locale
import app.account.AccountPageLauncher
import app.account.Auth

/** 账户中心的各项编辑动作。 */
internal class AcActions(private val page: NmAccountCenterActivity) {

    fun delete() {
        // When a deletion is already scheduled, the request dialog is never shown: the user is
        // offered cancellation only if canCancel is true, and otherwise the call does nothing.
        if (page.linkedState?.isScheduled == true) {
            if (page.linkedState?.canCancel == true) cancelDeletion()
            return
        }
        // The multi-line reason field is optional; nothing checks it, so an empty trimmed reason
        // is still sent.
        val reasonInput = ui.createEditText(
            ui.formatString(StringRes.deleteReasonHint), InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        ).apply {
            minLines = 2
            gravity = Gravity.TOP
            background = ui.roundedBackground(ui.style().inputFill, 16, ui.style().inputStroke)
        }
        ui.showConfirmDialog(
            title = ui.formatString(StringRes.deleteAccountTitle),
            inputs = listOf(ui.createTextView(ui.formatString(StringRes.deleteAccountWarning), 15f, ui.style().secondaryText).apply {
                setLineSpacing(0f, 1.2f)
            }, reasonInput),
            confirmText = ui.formatString(StringRes.deleteAccountConfirm), dangerous = true,
        ) {
            // runWithRetry yields null when no proof or result was obtained; the dialog then stays
            // open instead of reporting success.
            page.verifier.runWithRetry { proof ->
                store.deletion.requestDeletion(reasonInput.text.toString().trim(), proof)
            } ?: return@showConfirmDialog false
            ui.showToastResource(StringRes.deletionRequested)
            page.refresh()
            true
        }
    }

    fun checkSecurity() {
        // openAccountPage returns false when the "security" page cannot be opened, and that case
        // falls back to a toast.
        if (!AccountPageLauncher.openAccountPage(page, "security")) ui.showToastResource(StringRes.securityUnavailable)
    }

    fun showSaveDialog() {
        // Passing save as the callback means avatar changes get the same busy state, refresh and
        // error handling as the other pickers.
        AvatarPage(page, ::save).showMenu()
    }

    /** 生日选择对话框。 */
    fun showBirthdayPicker() {
        val cal = Calendar.getInstance()
        // The stored birthday is expected as "YYYY-MM-DD". A non-numeric part is dropped by
        // mapNotNull, leaving fewer than three parts, which selects the fallback date.
        val parts = profile?.birthday
            ?.split('-')?.mapNotNull { it.toIntOrNull() }
        // DatePickerDialog months are zero-based, so "1990-07-15" becomes (1990, 6, 15). Without a
        // usable birthday the default is January 1, twenty years before the current year.
        val (y, m, d) = if (parts != null && parts.size == 3) Triple(parts[0], parts[1] - 1, parts[2])
        else Triple(cal.get(Calendar.YEAR) - 20, 0, 1)
        val act = page
        val theme = if (ui.style().isDark) android.R.style.Theme_DeviceDefault_Dialog
        else android.R.style.Theme_DeviceDefault_Light_Dialog
        // maxDate, set below to the current time, keeps future dates out of the picker.
        DatePickerDialog(act, theme, { _, y2, m2, d2 ->
            save {
                // The month is shifted back to one-based, and Locale.US keeps ASCII digits, so
                // (1990, 6, 15) is saved as "1990-07-15".
                val newBirthday = String.format(Locale.US, "%04d-%02d-%02d", y2, m2 + 1, d2)
                store.account.updateProfile(birthdate = newBirthday)
            }
        }, y, m, d).also { it.datePicker.maxDate = System.currentTimeMillis() }.show()
    }

    /** 撤销注销 → 确认 → 调用 cancel。 */
    fun cancelDeletion() {
        ui.showConfirmDialog(
            title = ui.formatString(StringRes.cancelDeletionTitle),
            inputs = listOf(ui.createTextView(ui.formatString(StringRes.cancelDeletionMessage), 15f, ui.style().secondaryText)),
        ) {
            store.deletion.cancel()
            ui.showToastResource(StringRes.deletionCancelled)
            page.refresh()
            true
        }
    }

    /** 性别选择对话框。 */
    fun showGenderPicker() {
        // The empty string stands for "unset" and lines up by index with the three labels in
        // arRes.
        val values = listOf("male", "female", "")
        val arRes = listOf(StringRes.genderMale, StringRes.genderFemale, StringRes.genderUnset)
        val index = values.indexOf(profile?.gender ?: "")
        // A null gender gives -1, so nothing is preselected even though indexOf("") would be 2. A
        // gender outside values also gives -1. "female" gives 1.
        val current = (if (profile?.gender != null) index else null) ?: -1
        ui.showOptionsDialogWithDefaults(
            title = ui.formatString(StringRes.genderTitle),
            options = values.indices.map { i ->
                val select: () -> Unit = { save { store.account.updateProfile(gender = values[i]) } }
                ui.formatString(arRes[i]) to select
            },
            currentIndex = current,
        )
    }

    /** 修改登录用手机/邮箱（带国际区号选择或邮箱输入）。 */
    fun identifier(type: UpdateInfo): Job = page.scope.launch {
        /** 手机号要求本身及加区号后都合法，返回加区号号码；邮箱合法则原样返回；否则返回 null。 */
        fun readValidInput(input: EditText, isPhone: Boolean, country: () -> CountryCodes.Entry): String? {
            // The number is trimmed before the dial code is prepended, and both the bare and the
            // prefixed forms must pass isValidPhone.
            val value = input.text.toString().trim()
            if (isPhone) {
                val full = country().dialCode + value
                if (TextFormatter.isValidPhone(value) && TextFormatter.isValidPhone(full)) return full
            } else if (TextFormatter.isValidEmail(value)) {
                return value
            }
            return null
        }

        // The proof is obtained before any dialog appears; if verification yields nothing, the
        // dialog is never shown.
        val token = page.verifier.proof() ?: return@launch
        val isPhone = type === UpdateInfo.PHONE
        val hintText = if (isPhone) when {
            profile?.phone.isNullOrEmpty() -> StringRes.bindPhoneTitle
            else -> StringRes.changePhoneTitle
        } else when {
            profile?.email.isNullOrEmpty() -> StringRes.bindEmailTitle
            else -> StringRes.changeEmailTitle
        }
        // For email, a placeholder view and a lookup lambda fill the pair; readValidInput never
        // calls the country lambda when isPhone is false.
        val (ccPicker, ccState) = if (isPhone) ui.createPicker() else TextView(page) to { CountryCodes.findByCode(null) }
        val input = ui.createEditText(
            ui.formatString(if (isPhone) StringRes.phoneHint else StringRes.emailHint),
            if (isPhone) InputType.TYPE_CLASS_PHONE else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        )
        // Set by the send-code callback and read when the user confirms, so confirming before a
        // code is sent is rejected.
        var ticket: VerificationResult? = null
        val (codeView, codeInput) = createCodeField(ui) {
            val resolved = readValidInput(input, isPhone, ccState)
            if (resolved == null) {
                ui.showToastResource(if (isPhone) StringRes.invalidPhone else StringRes.invalidEmail)
                return@createCodeField false
            }
            // The validated value, including the dial code for phones, is what the ticket records.
            ticket = store.account.sendCode(type, resolved, false, token)
            true
        }
        ui.showConfirmDialog(
            title = ui.formatString(hintText),
            inputs = listOf(
                if (isPhone) LinearLayout(page).apply {
                    addView(ccPicker, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { rightMargin = ui.dp(8) })
                    addView(input, LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f
                    ))
                } else input, codeView
            ),
        ) {
            val sent = ticket ?: run {
                ui.showToastResource(StringRes.codeNotSent)
                return@showConfirmDialog false
            }
            if (codeInput.text.isBlank()) return@showConfirmDialog false
            // The update uses sent.value, the address the code went to, so editing the input after
            // sending has no effect on what is saved.
            val newProof = store.account.verifyCode(sent, codeInput.text.toString())
            try {
                val svc = store.account
                if (isPhone) svc.updatePrimaryPhone(sent.value, token, newProof)
                else svc.updatePrimaryEmail(sent.value, token, newProof)
            } catch (e: ApiError) {
                // An invalid-token error clears the cached token so the next proof() verifies
                // again; the error is still rethrown to the dialog.
                if (e.isTokenInvalid()) page.verifier.clearToken()
                throw e
            }
            ui.showToastResource(StringRes.updateSuccess)
            page.refresh()
            true
        }
    }

    /** 修改昵称。 */
    fun nickname() {
        val input = ui.createFilledEditText(
            ui.formatString(StringRes.nicknameHint), InputType.TYPE_CLASS_TEXT, profile?.nickname
        )
        ui.showConfirmDialog(
            title = ui.formatString(StringRes.nicknameTitle),
            inputs = listOf(input),
        ) {
            val v = input.text.toString().trim()
            // An empty nickname silently keeps the dialog open.
            if (v.isEmpty()) return@showConfirmDialog false
            store.account.updateName(v)
            page.refresh()
            true
        }
    }

    /** 修改或设置登录密码。已有密码或 identities 非空时，先经 verifier 取得凭证。 */
    fun password(): Job = page.scope.launch {
        val p = profile ?: return@launch
        // The value held as oldPw is the verifier proof, not a typed password. It is required when
        // a password exists or any identity is linked, and is null otherwise.
        val oldPw: String? = if (p.hasPassword || p.identities.isNotEmpty()) {
            page.verifier.proof() ?: return@launch
        } else {
            null
        }
        val pw1 = ui.createEditText(
            ui.formatString(StringRes.newPasswordHint), InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
        val pw2 = ui.createEditText(
            ui.formatString(StringRes.confirmPasswordHint), InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
        ui.showConfirmDialog(
            title = ui.formatString(if (p.hasPassword) StringRes.changePasswordTitle else StringRes.setPasswordTitle),
            inputs = listOf(pw1, pw2),
        ) {
            // Passwords are not trimmed, so leading or trailing spaces count toward the match with
            // the confirmation field.
            val newPw = pw1.text.toString()
            if (newPw.isEmpty()) return@showConfirmDialog false
            if (newPw != pw2.text.toString()) {
                ui.showToastResource(StringRes.passwordMismatch)
                return@showConfirmDialog false
            }
            store.account.updatePassword(newPw, oldPw)
            ui.showToastResource(StringRes.updateSuccess)
            page.refresh()
            true
        }
    }

    /** 在页面作用域中执行 [block]：期间置忙碌态，成功后刷新页面；取消继续抛出，其余异常提示错误。 */
    internal fun save(block: suspend () -> Unit): Job = page.scope.launch {
        // Busy is set before the block runs and cleared in finally, so it resets on success,
        // failure and cancellation alike.
        page.setBusy(true)
        try {
            block()
            // The refresh runs only when the block finishes without throwing.
            page.refresh()
        } catch (e: CancellationException) {
            // CancellationException is rethrown so the coroutine cancels normally instead of being
            // shown to the user as an error.
            throw e
        } catch (e: Exception) {
            ui.showError(e)
        } finally {
            page.setBusy(false)
        }
    }

    /** 社交账号绑定/解绑。绑定 → 原生或网页授权；解绑 → 确认。 */
    fun social(row: SocialRow) {
        val name = row.connector.localize(page.getCurrentLanguage())
        // An unbound row starts a bind with no confirmation; a bound row goes to the unbind dialog
        // below.
        if (!row.isBound) {
            save {
                page.verifier.runWithRetry { proof ->
                    val provider = row.nativeProvider
                    // Without a native provider, binding uses the web flow: start a session, open
                    // its authorization URI, and complete the bind only if the browser returned a
                    // result. A null result binds nothing, but save still refreshes.
                    if (provider == null) {
                        val session = store.social.startWebBind(row.connector.id)
                        val result = page.browser(session.authorizationUri)
                        if (result != null) store.social.completeWebBind(session, result, proof)
                    } else {
                        // Native authorization returning null likewise skips binding without an
                        // error.
                        val auth = NmAccount.host.authorizeNative(page, provider)
                        if (auth != null) store.social.bindNative(auth, proof)
                    }
                }
            }
            return
        }
        ui.showConfirmDialog(
            title = ui.formatString(StringRes.unbindTitle),
            inputs = listOf(ui.createTextView(
                ui.formatString(StringRes.unbindMessage, name), 15f, ui.style().secondaryText
            )),
            confirmText = ui.formatString(StringRes.unbindConfirm), dangerous = true,
        ) {
            // A bound row without an identity just closes the dialog without any call.
            val identity = row.identity ?: return@showConfirmDialog true
            page.verifier.runWithRetry { proof ->
                val provider = SocialProviders.nativeProviderFor(identity)
                if (provider != null) {
                    store.social.unbindNative(provider, proof)
                } else {
                    store.social.unbindIdentity(identity.target, proof)
                }
            } ?: return@showConfirmDialog false
            page.refresh()
            true
        }
    }

    /** 修改用户名。 */
    fun username(): Job = page.scope.launch {
        val pv = page.verifier.proof() ?: return@launch
        val input = ui.createFilledEditText(
            ui.formatString(StringRes.usernameHint), InputType.TYPE_CLASS_TEXT,
            profile?.username
        )
        ui.showConfirmDialog(
            title = ui.formatString(StringRes.usernameTitle), inputs = listOf(input),
            hint = ui.formatString(StringRes.usernameRule),
        ) {
            val v = input.text.toString().trim()
            // Unlike nickname, an empty or unchanged username closes the dialog as a no-op instead
            // of keeping it open.
            if (v.isEmpty()) return@showConfirmDialog true
            if (v == profile?.username) return@showConfirmDialog true
            // Only a changed, non-empty name is checked with isValidIdentifier; an invalid one
            // keeps the dialog open with a toast.
            if (!AccountApi.isValidIdentifier(v)) {
                ui.showToastResource(StringRes.invalidUsername)
                return@showConfirmDialog false
            }
            try {
                store.account.updateUsername(v, pv)
            } catch (e: ApiError) {
                // Same token handling as the phone and email update: clear on an invalid token,
                // then rethrow.
                if (e.isTokenInvalid()) page.verifier.clearToken()
                throw e
            }
            ui.showToastResource(StringRes.updateSuccess)
            page.refresh()
            true
        }
    }

    /**
     * Read on every access, so callbacks see the page's latest cached profile, which may be null
     * before loading.
     */
    private val profile: Account? get() = page.cachedProfile

    private val store: AccountCenterApi get() = Auth.syncService

    private val ui: DialogKit get() = page.kit

    private companion object
}
