/*
 * Runs the two-factor sign-in section of an account page: it loads settings and recovery codes,
 * switches the feature on or off, and shows or regenerates backup codes. load() fills status and
 * recoveryCodes, and until it does isEnabled reads false. Switch and code actions launch on the
 * page's scope and get a verification label from page.verifier, mostly through runWithRetry. They
 * then report the change through page.notifyAccountChanged. authenticatorInfo is set from outside
 * through updateAuthenticatorInfo and gates both authenticator setup and backup-code issuing.
 */
package account.ui

import account.AccountService
import account.ApiError
import account.CodeEntry
import account.CodeListUtil
import account.MfaSettings
import account.SignInExperience
import app.account.Auth
import com.velteria.nm.account.ui.NmAccountCenterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

internal class MfaPage(private val page: NmAccountCenterActivity) {

    private val notifier: DialogKit get() = page.kit
    private val scope: CoroutineScope get() = page.scope
    private val service: AccountService get() = Auth.syncService.mfa
    var status: MfaSettings? = null
        private set
    private var recoveryCodes: List<CodeEntry>? = null
    private var authenticatorInfo: SignInExperience? = null
    val isEnabled: Boolean get() = status?.isEnabled == true

    /**
     * False while status is null, as before load() or after a failed settings fetch.
     */
    val isStatusKnown: Boolean get() = status?.isEnabled != null

    val isFullyReady: Boolean
        get() = isEnabled && authenticatorInfo?.hasBackupCode == true && recoveryCodes != null

    fun updateAuthenticatorInfo(info: SignInExperience?) {
        authenticatorInfo = info
    }

    /**
     * A null or empty code list gives the no-codes text. If remainingCount returns a number such
     * as 3, that 3 is both the plural quantity and the format argument. Otherwise the generic
     * available text is used.
     */
    fun backupSummary(): String {
        val codes = recoveryCodes ?: emptyList()
        if (!CodeListUtil.hasCodes(codes)) {
            return notifier.text(StringRes.noRecoveryCodes)
        }
        val remaining = CodeListUtil.remainingCount(codes)
        if (remaining != null) {
            val count = remaining.toInt()
            return page.resources.getQuantityString(PluralIds.recoveryCodesRemaining, count, count)
        }
        return notifier.text(StringRes.recoveryCodesAvailable)
    }

    suspend fun load() {
        // Each fetch fails on its own and leaves only its value null, so a failed settings call
        // still lets the recovery codes load.
        status = runCatching { service.getSettings() }.getOrNull()
        recoveryCodes = runCatching { service.getRecoveryCodes() }.getOrNull()
    }

    fun onSwitch(checked: Boolean): Job = scope.launch {
        // A request that matches the current state does nothing, such as a switch event echoing a
        // refresh.
        if (checked == isEnabled) return@launch
        if (!checked) {
            runSwitchTo { service.setEnabled(false, it) }
            return@launch
        }
        // A null here means the status or its factor availability is unknown, so the user is sent
        // to the security check instead.
        when (status?.hasUsableFactor) {
            null -> page.actions.checkSecurity()
            true -> runSwitchTo { service.setEnabled(true, it) }
            false -> runEnableWithNewAuthenticator()
        }
    }

    private suspend fun runEnableWithNewAuthenticator() {
        val info = authenticatorInfo
        if (info == null || !info.hasTotp) {
            page.actions.checkSecurity()
            return
        }
        // A null proof means verification was not completed, and the refresh sets the switch back
        // to the real state.
        val label = page.verifier.proof() ?: run {
            page.refresh()
            return
        }
        val setup = try {
            service.createAuthenticator()
        } catch (e: Exception) {
            notifier.showError(e)
            page.refresh()
            return
        }
        val scanned = AcMfaDialogs.totpSetup(notifier, setup) { code ->
            try {
                service.confirmAuthenticator(setup.secret, code, label)
            } catch (e: ApiError) {
                // Clearing an invalid token makes the next proof ask again, and rethrowing lets
                // the setup dialog see the failure.
                if (e.isTokenInvalid()) {
                    page.verifier.clearToken()
                }
                throw e
            }
        }
        // False when the setup dialog closes without a confirmed code, so nothing is enabled.
        if (!scanned) {
            page.refresh()
            return
        }
        try {
            service.setEnabled(true, label)
        } catch (e: Exception) {
            notifier.showMessage(StringRes.mfaEnableFailed)
            page.notifyAccountChanged()
            return
        }
        // Codes are issued only when the sign-in experience supports them and none exist yet. A
        // failure here only shows a message and leaves two-factor enabled.
        if (authenticatorInfo?.hasBackupCode == true) {
            val codes = recoveryCodes
            if (codes == null || !CodeListUtil.hasCodes(codes)) {
                try {
                    AcMfaDialogs.codes(notifier, service.regenerateRecoveryCodes(label))
                } catch (e: Exception) {
                    notifier.showMessage(StringRes.recoveryCodesFailed)
                }
            }
        }
        notifier.showMessage(StringRes.mfaEnabled)
        page.notifyAccountChanged()
    }

    // Keeps the page busy while the verified change runs; cancellation is passed on.
    private suspend fun runSwitchTo(block: suspend (String) -> MfaSettings) {
        page.setBusy(true)
        try {
            val updated = page.verifier.runWithRetry(block)
            // A null result leaves the previous status in place.
            if (updated != null) status = updated
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            notifier.showError(e)
        } finally {
            page.setBusy(false)
        }
        // Runs after the busy state is cleared, and also after an error, so the page reloads
        // either way.
        page.notifyAccountChanged()
    }

    private fun regenerate(): Job = scope.launch {
        val codes = runCatching {
            page.verifier.runWithRetry { label -> service.regenerateRecoveryCodes(label) }
        }.onFailure { notifier.showError(it) }.getOrNull() ?: return@launch
        AcMfaDialogs.codes(notifier, codes)
        page.notifyAccountChanged()
    }

    fun onBackupRow() {
        // With no codes there is nothing to view, so the page regenerates at once, with no menu or
        // confirmation.
        if (!CodeListUtil.hasCodes(recoveryCodes ?: emptyList())) {
            regenerate()
            return
        }
        notifier.showMenu(null, listOf(
            notifier.text(StringRes.viewCodes) to {
                view()
            },
            notifier.text(StringRes.regenerateCodes) to {
                notifier.showConfirm(
                    notifier.text(StringRes.regenerateCodes),
                    listOf(
                        notifier.styledText(
                            notifier.text(StringRes.regenerateCodesWarning),
                            15f,
                            notifier.theme().secondaryTextColor()
                        )
                    )
                ) {
                    regenerate()
                    true
                }
            }
        ))
    }

    private fun view(): Job = scope.launch {
        val codes = runCatching {
            page.verifier.runWithRetry { service.listRecoveryCodes(it) }
        }.onFailure { notifier.showError(it) }.getOrNull() ?: return@launch
        // Used codes are passed as a set of code strings so the dialog can mark them among the
        // full list.
        AcMfaDialogs.codes(
            notifier,
            codes.map { it.code },
            codes.filter { it.isUsed }.map { it.code }.toSet(),
            true
        )
    }
}
