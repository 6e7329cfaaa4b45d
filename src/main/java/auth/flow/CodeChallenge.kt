package auth.flow

import android.net.Uri
import app.account.AuthParams
import auth.oidc.OidcConfig
import java.security.SecureRandom

/** One OIDC authorization request: the authorize [url], its [state] and the PKCE [codeVerifier]. */
class CodeChallenge private constructor(val url: String, val state: String, val codeVerifier: String) {
    companion object {
        private val random = SecureRandom()

        private fun randomToken(bytes: Int): String {
            val b = ByteArray(bytes).also { random.nextBytes(it) }
            return android.util.Base64.encodeToString(
                b, android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP,
            )
        }

        /**
         * Builds the authorize URL with S256 PKCE; [scopes] are the native providers the app can hand
         * off to (sent as native_caps), [extraParams] override the standard parameters.
         */
        fun create(
            config: OidcConfig,
            deviceRef: String,
            scopes: Collection<String>,
            extraParams: Map<String, String>,
            promptType: String,
        ): CodeChallenge {
            val state = randomToken(16)
            val verifier = randomToken(32)
            val params = linkedMapOf(
                "client_id" to config.clientId,
                "redirect_uri" to config.identity.callbackBase,
                "response_type" to "code",
                "scope" to OidcConfig.SCOPES.joinToString(" "),
                "state" to state,
                "code_challenge" to pkce.CodeChallenge.fromVerifier(verifier),
                "code_challenge_method" to "S256",
                "prompt" to promptType,
            )
            params.putAll(AuthParams.build(config, deviceRef, scopes))
            params.putAll(extraParams)
            val uri = Uri.parse(config.authorizeUrl).buildUpon()
            params.forEach { (k, v) -> uri.appendQueryParameter(k, v) }
            return CodeChallenge(uri.build().toString(), state, verifier)
        }
    }
}
