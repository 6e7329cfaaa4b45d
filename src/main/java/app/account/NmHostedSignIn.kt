/*
 * Runs a hosted OIDC authorization-code sign-in. createIntent builds a code-challenge request,
 * saves its state and verifier under one store key, and returns an Intent for the flow activity.
 * handleResult needs that saved entry from an earlier createIntent call. It sorts the returned URL
 * into a native-provider hand-off, a code to exchange through the session, or a failure. Each path
 * through handleResult removes the pending entry, except when reading it throws.
 */
package app.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.storage.Store
import app.storage.StoreException
import auth.flow.AuthResponse
import auth.flow.CodeChallenge
import auth.flow.ScopeResolver
import auth.oidc.OidcConfig
import com.velteria.nm.auth.hosted.NmAuthFlowActivity

/**
 * Hosted sign-in. [createIntent] persists the pending state and code verifier as
 * "state\nverifier"; the caller launches the returned Intent and feeds the
 * activity result into [handleResult].
 */
class NmHostedSignIn(
    context: Context,
    private val config: OidcConfig,
    private val session: Session,
    private val store: Store,
    private val deviceRef: suspend () -> String,
) {
    /**
     * Holding the application context avoids keeping a reference to a passed activity.
     */
    private val appContext: Context = context.applicationContext

    /** Outcome of handing an activity result to [handleResult]. */
    sealed class SignInStep {
        /** Sign-in finished; [result] carries the profile. */
        data class SignedIn(val result: NmSignInResult) : SignInStep()

        /** A native social provider (wechat / qq / alipay) to hand over to. */
        data class NativeProvider(val provider: String) : SignInStep()

        /** The flow was dismissed or returned no data. */
        object Dismissed : SignInStep()
    }

    /** Builds the Intent that opens the hosted sign-in flow. */
    @Throws(AuthException::class)
    suspend fun createIntent(
        scopes: Collection<String>,
        activity: Activity?,
        darkTheme: Boolean?,
    ): Intent {
        val requestedScopes = ScopeResolver.resolve(appContext, scopes)
        val deviceRefValue = deviceRef()
        // Launch options are only requested when an activity is given.
        val launchOptions = activity?.let { current ->
            Auth.settings?.run(current, deviceRefValue, config.identity.version)
        }
        // Any launch-options map forces "login consent". Without one, the force-reauth flag
        // chooses between "login consent" and "consent".
        val entryHint = when {
            launchOptions != null -> "login consent"
            else -> session.forceReauth.promptValue()
        }
        // null adds no theme, true gives theme=dark and false gives theme=light. Because theme is
        // added after launchOptions, it overrides any theme key in them.
        val theme = darkTheme?.let { mapOf("theme" to if (it) "dark" else "light") }.orEmpty()
        val oidcRequest = CodeChallenge.create(
            config = config,
            deviceRef = deviceRefValue,
            scopes = requestedScopes,
            extraParams = launchOptions.orEmpty() + theme,
            promptType = entryHint,
        )
        // This replaces any earlier pending entry, so only the latest request can complete.
        // Splitting the value later depends on state and verifier containing no newline.
        store.put(
            PENDING_SIGN_IN_KEY,
            oidcRequest.state + "\n" + oidcRequest.codeVerifier,
        )
        return NmAuthFlowActivity.createIntent(appContext, oidcRequest.url)
    }

    /** Processes the activity result of the hosted flow. */
    suspend fun handleResult(resultCode: Int, data: Intent?): SignInStep {
        val url = data?.data?.toString()
        if (resultCode != Activity.RESULT_OK || url == null) {
            store.remove(PENDING_SIGN_IN_KEY)
            return SignInStep.Dismissed
        }
        val response = AuthResponse.parse(url, config.identity.nativeScheme)
        return when (response.type()) {
            AuthResponse.Type.NATIVE_WECHAT -> nativeResult("wechat")
            AuthResponse.Type.NATIVE_QQ -> nativeResult("qq")
            AuthResponse.Type.NATIVE_ALIPAY -> nativeResult("alipay")
            // Only CODE reaches the token exchange. completeSignIn still rejects it if the
            // response carries an error.
            AuthResponse.Type.CODE -> SignInStep.SignedIn(completeSignIn(response))
            AuthResponse.Type.ERROR,
            AuthResponse.Type.UNKNOWN,
            AuthResponse.Type.SOCIAL_BIND,
            -> {
                store.remove(PENDING_SIGN_IN_KEY)
                // isSessionLost picks the session_lost key. fallbackMessage is used when the
                // response has no error text.
                val key = if (response.isSessionLost) {
                    "sign_in.session_lost"
                } else {
                    "sign_in.authorization_failed"
                }
                throw AuthException(key, response.error ?: response.fallbackMessage)
            }
        }
    }

    private suspend fun completeSignIn(response: AuthResponse): NmSignInResult {
        val pendingSignIn = try {
            // A missing entry gives null, which then fails the state check below.
            store.get(PENDING_SIGN_IN_KEY)?.split('\n')
        } catch (error: StoreException) {
            throw AuthException("auth.storage_unavailable", error.message, error)
        }
        // The entry is removed before validation, so a failed attempt cannot reuse the same state
        // and verifier.
        store.remove(PENDING_SIGN_IN_KEY)
        response.error?.let {
            val key = if (it == "access_denied") {
                "sign_in.cancelled"
            } else {
                "sign_in.authorization_failed"
            }
            // Example: error access_denied with description X gives key sign_in.cancelled and
            // message "access_denied: X". Any other error code maps to authorization_failed.
            throw AuthException(key, listOf(it, response.errorDescription).joinToString(": "))
        }
        // With state s1 and verifier v1 stored as s1, newline, v1, a response whose state is s1
        // passes, and v1 is used as the verifier for the exchange.
        if (pendingSignIn == null || pendingSignIn.size != 2 || pendingSignIn[0] != response.state) {
            throw AuthException("sign_in.authorization_failed", "state mismatch")
        }
        val code = response.code ?: throw AuthException("sign_in.authorization_failed", "no code")
        return session.exchangeCode(code, pendingSignIn[1])
    }

    /**
     * A native hand-off leaves the hosted request unfinished, so its pending entry is dropped.
     */
    private fun nativeResult(provider: String): SignInStep {
        store.remove(PENDING_SIGN_IN_KEY)
        return SignInStep.NativeProvider(provider)
    }

    private companion object {
        const val PENDING_SIGN_IN_KEY = "nm_auth_pending_sign_in"
    }
}
