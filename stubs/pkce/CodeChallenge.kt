// Stand-in for the in-house PKCE helper (`pkce`), which can't be had: the S256 code challenge of
// RFC 7636.
package pkce

import android.util.Base64
import java.security.MessageDigest

object CodeChallenge {
    /** BASE64URL(SHA-256(verifier)) without padding. */
    @JvmStatic
    fun fromVerifier(verifier: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}
