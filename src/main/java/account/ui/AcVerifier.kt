/*
 * Obtains a proof token by having the user verify their identity, then runs account operations
 * with it. proof() returns the cached token while it is under the lifetime limit; otherwise
 * askCode suspends the caller until a dialog finishes. That dialog is either a chooser of code and
 * password methods from the credentials or, when there are none, a list of social providers.
 * runWithRetry wraps an operation and retries it once with a fresh token when the API rejects the
 * old one. Credentials and options must be set before proof() can prompt.
 */
package account.ui

import account.AccountCenterApi
import account.ApiError
import account.Credentials
import account.VerificationResult
import account.UpdateInfo
import account.VerifyMethod
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import locale.LanguageCode
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.util.Locale

/**
 * Prompts the user to verify their identity (code, password or a social provider)
 * and runs account operations with the resulting proof token.
 *
 * Caches a single token and reuses it for repeated operations
 * until it expires or is rejected.
 */
internal class AcVerifier(
    private val kit: DialogKit,
    private val api: () -> AccountCenterApi,
    private val socialStepUp: suspend (SocialRow) -> String?
) {
    private companion object {
        /** 9 min lifetime of a cached token */
        private const val TOKEN_TTL_MS = 540_000L

        /**
         * The sort is stable and ranks phone code before email code before password, e.g.
         * [PASSWORD, PHONE_CODE] becomes [PHONE_CODE, PASSWORD], so the phone page opens first.
         */
        fun sortByPriority(list: List<VerifyMethod>): List<VerifyMethod> {
            return list.sortedWith(compareBy {
                when (it) {
                    VerifyMethod.PHONE_CODE -> 0
                    VerifyMethod.EMAIL_CODE -> 1
                    VerifyMethod.PASSWORD -> 2
                }
            })
        }
    }

    /**
     * While null, proof() returns null without prompting, unless a cached token is still within
     * its lifetime.
     */
    private var credentials: Credentials? = null

    /** Cached step-up token for reuse across repeated operations */
    private var cachedToken: String? = null
    /**
     * Set only when a token is stored, and compared with the current time in proof().
     */
    private var tokenTimestamp: Long = 0L

    /** Available social providers for step-up verification */
    private var options: List<SocialRow> = emptyList()

    fun setCredentials(credentials: Credentials?) {
        this.credentials = credentials
    }

    fun getOptionsList(): List<SocialRow> = options

    /**
     * Replaces the provider list; askCode reads it only when the credentials offer no verification
     * methods.
     */
    fun setOptions(optionImps: List<SocialRow>) {
        options = optionImps
    }

    /** Clear the cached token, next proof() call will re-prompt */
    fun clearToken() {
        // tokenTimestamp is left alone because proof() checks the token for null before it looks
        // at the age.
        cachedToken = null
    }

    suspend fun proof(): String? {
        // Reuse existing token if within TTL
        val cached = cachedToken
        // With a token stored at t=0, a call at 539,999 ms reuses it, while a call at 540,000 ms
        // prompts again.
        if (cached != null && System.currentTimeMillis() - tokenTimestamp < TOKEN_TTL_MS) {
            return cached
        }
        val cred = credentials ?: return null
        // A null result, from a cancelled or failed verification, is not stored, so the next call
        // prompts again.
        val result = askCode(cred) ?: return null
        cachedToken = result
        tokenTimestamp = System.currentTimeMillis()
        return result
    }

    /**
     * Suspends until one dialog path calls completeOnce, and resumes with the token or null.
     */
    private suspend fun askCode(credentials: Credentials): String? =
        suspendCancellableCoroutine { cont ->
            var done = false

            // Resumes the caller only once, whichever dialog finishes first
            fun completeOnce(result: String?) {
                // A provider coroutine and the dialog's dismiss callback can both finish. The
                // first result wins and the later one is dropped.
                if (done) return
                done = true
                // The caller's coroutine may already be cancelled, so it is resumed only while
                // still active.
                if (cont.isActive) {
                    cont.resume(result)
                }
            }

            val ordered = sortByPriority(credentials.methods())
            if (ordered.isEmpty()) {
                // With neither methods nor providers, the user gets a toast and the caller gets
                // null at once.
                if (options.isEmpty()) {
                    kit.showToastResource(Strings2.noVerifyMethod)
                    completeOnce(null)
                } else {
                    // Each item pairs a localized provider label with an action. The action
                    // launches socialStepUp in the kit's scope, shows any exception and treats it
                    // as null.
                    val items = options.map { option ->
                        kit.formatString(Strings2.verifyWithProvider, option.connector.localize(detectLanguage())) to {
                            kit.scope.launch {
                                val result: String? =
                                    try {
                                        socialStepUp(option)
                                    } catch (e: Exception) {
                                        kit.showError(e)
                                        null
                                    }
                                completeOnce(result)
                            }
                            // Makes the action return Unit instead of the launched Job.
                            Unit
                        }
                    }
                    kit.showOptionsDialog(kit.formatString(Strings2.verifyIdentity), items) {
                        completeOnce(null)
                    }
                }
            } else {
                // completeOnce becomes the chooser's result callback.
                showChooser(credentials, ordered, ::completeOnce)
            }
        }

    /**
     * Builds a frame whose content is rebuilt for each method. selected, sent and input are shared
     * between the page builder and the confirm handler.
     */
    private fun showChooser(
        credentials: Credentials,
        list: List<VerifyMethod>,
        onResult: (String?) -> Unit
    ) {
        val layout = FrameLayout(kit.activity)
        var selected = list.first()
        var sent: VerificationResult? = null
        var input: EditText? = null
        val items = mutableListOf<View>()

        fun buildPage(method: VerifyMethod) {
            selected = method
            // Resetting sent on every switch means a code sent for one method is never verified
            // under another.
            sent = null
            layout.removeAllViews()
            LinearLayout(kit.activity).apply {
                orientation = LinearLayout.VERTICAL
                if (method == VerifyMethod.PASSWORD) {
                    val editText = kit.createEditText(
                        kit.formatString(Strings2.passwordHint),
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    )
                    addView(editText, kit.fullWidthParams())
                    input = editText
                } else {
                    val phone = method == VerifyMethod.PHONE_CODE
                    // A missing phone or email is shown and sent as an empty string.
                    val target = if (phone) (credentials.phone() ?: "") else (credentials.email() ?: "")
                    val info = kit.createTextView(
                        if (phone) TextFormatter.formatPhone(target) else TextFormatter.formatEmail(target),
                        16f,
                        kit.style.textPrimary()
                    )
                    info.gravity = 17
                    addView(info, kit.fullWidthParams())

                    // The send action stores the send result in sent, which confirm requires for
                    // both code methods.
                    val row = createCodeField(kit) {
                        sent = api().account.sendCode(
                            if (phone) UpdateInfo.PHONE else UpdateInfo.EMAIL,
                            target,
                            true
                        )
                        true
                    }
                    addView(row.first, kit.topMarginParams(12))
                    input = row.second
                }
                layout.addView(this)
            }
        }

        // The method tabs appear only when there is more than one method to choose from.
        if (list.size > 1) {
            items.add(buildChooser(list) { m ->
                buildPage(m)
            })
        }
        items.add(layout)
        buildPage(selected)

        // Stays null unless a confirm reached the API, so dismissing without confirming reports
        // null to the caller.
        var result: String? = null
        kit.showConfirmDialog(
            title = kit.formatString(Strings2.verifyIdentity),
            content = items,
            confirmText = kit.formatString(Strings2.confirm),
            onDismiss = { onResult(result) }
        ) {
            val code = input?.text?.toString() ?: ""
            // Blank input returns false without any API call.
            if (code.isBlank()) return@showConfirmDialog false
            val sentCode = sent
            if (selected != VerifyMethod.PASSWORD && sentCode == null) {
                kit.showToastResource(Strings2.sendCodeFirst)
                return@showConfirmDialog false
            }
            // A non-null sentCode means a code method was sent, so the code is checked against it;
            // otherwise the input is verified as the password.
            result = if (sentCode != null) {
                api().account.verifyCode(sentCode, code)
            } else {
                api().account.verifyPassword(code)
            }
            true
        }
    }

    /**
     * Builds a rounded row of method labels that share its width equally. A tap highlights the
     * label and rebuilds the page.
     */
    private fun buildChooser(
        list: List<VerifyMethod>,
        onClick: (VerifyMethod) -> Unit
    ): View = LinearLayout(kit.activity).apply {
        background = kit.roundedBackground(kit.style.surface(), 30)
        setPadding(kit.dp(3), kit.dp(3), kit.dp(3), kit.dp(3))
        val views = list.map { m ->
            kit.createTextView(kit.formatString(labelResId(m)), 14f, kit.style.textSecondary()).apply {
                gravity = 17
                maxLines = 1
                setPadding(kit.dp(4), kit.dp(6), kit.dp(4), kit.dp(6))
            }
        }
        views.forEachIndexed { i, view ->
            view.setOnClickListener {
                highlightSelected(views, i)
                onClick(list[i])
            }
            addView(view, LinearLayout.LayoutParams(0, -2, 1f))
        }
        // The first label starts highlighted, matching the first page that showChooser builds.
        highlightSelected(views, 0)
    }

    private fun highlightSelected(views: List<TextView>, selected: Int) {
        // Only the label at the selected index gets the accent background; the others have theirs
        // cleared.
        views.forEachIndexed { i, view ->
            view.background = if (selected == i) kit.roundedBackground(kit.style.accent(), 30) else null
            view.setTextColor(
                if (selected == i) -1 else kit.style.textSecondary()
            )
        }
    }

    private fun labelResId(method: VerifyMethod): Int = when (method) {
        VerifyMethod.PHONE_CODE -> Strings2.phoneCode
        VerifyMethod.EMAIL_CODE -> Strings2.emailCode
        VerifyMethod.PASSWORD -> Strings2.password
    }

    /**
     * Gives the language code of the device's default locale, used to localize provider names.
     */
    private fun detectLanguage(): String = LanguageCode.forLocale(Locale.getDefault())

    /**
     * Runs [block] with a proof token, prompting for verification if none is cached.
     * If the token is rejected, clears it, re-prompts and retries once.
     * Returns null when the user does not verify.
     * All other errors propagate to the caller.
     */
    suspend fun <T> runWithRetry(block: suspend (String) -> T): T? {
        val token = proof() ?: return null
        return try {
            block(token)
        } catch (e: ApiError) {
            // Only token-invalid errors lead to a re-prompt, and any other ApiError is rethrown
            // unchanged.
            if (!e.isTokenInvalid()) throw e
            // Clear stale token and re-prompt
            clearToken()
            val retryToken = proof() ?: return null
            // If the retry also fails, its exception reaches the caller and there is no third
            // attempt.
            block(retryToken)
        }
    }
}
