/*
 * Builds a fresh PKCE pair for each attempt: the verifier goes to the token exchange, the
 * challenge to the returned parameters.
 */
package auth.carrier

import okio.ByteString.Companion.toByteString
import pkce.CodeChallenge
import java.security.SecureRandom

/**
 * PKCE 的 verifier / challenge 对，每次登录流程独立生成。
 */
class CodeVerifier private constructor(val verifier: String, val challenge: String) {

    companion object {
        fun generate(): CodeVerifier {
            // 32 random bytes encode to 44 base64url chars with one '=' pad. After trimming, the
            // verifier is 43 chars.
            val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
            val verifier = bytes.toByteString().base64Url().trimEnd('=')
            return fromVerifier(verifier)
        }

        /** 由给定 verifier 派生 challenge（`carrier_challenge` 上报后端）。 */
        fun fromVerifier(verifier: String): CodeVerifier {
            return CodeVerifier(verifier, CodeChallenge.fromVerifier(verifier))
        }
    }
}
