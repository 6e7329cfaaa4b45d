package app.net

/**
 * Bearer-token resolution with a single-step fallback.
 *
 * The fallback is opt-in: `current` yields the primary token, `fallback` yields a recovery token
 * called at most once when the primary fails with a 401 that is NOT a login-challenge (`verification.*`).
 */
class Bearer(
    /** Supplies the primary bearer token. */
    private val current: suspend () -> String,
    /** Supplies a recovery token when the primary 401s; null disables the fallback. */
    private val fallback: (suspend (String) -> String)?,
) {
    suspend fun <T> call(block: suspend (bearer: String) -> T): T {
        // Called outside the try, so a failure in current() propagates and never triggers the
        // fallback.
        val token = current()
        return try {
            block(token)
        } catch (e: ApiException) {
            if (!shouldFallback(e)) throw e
            val fb = fallback ?: throw e
            // The fallback receives the rejected token. A failure of this second attempt
            // propagates with no further retry.
            block(fb(token))
        }
    }

    companion object {
        /**
         * Only an unauthorized failure whose message key is NOT a `verification.*` login-challenge is
         * eligible for the fallback: a challenge is a correct server signal to obtain a login code, so
         * swapping the token must never silence it.
         */
        fun shouldFallback(e: ApiException): Boolean {
            val unauthorized = e.isUnauthorized
            if (!unauthorized) return false
            val mk = e.messageKey
            // A 401 with no message key is eligible. Only a key starting with "verification."
            // blocks the fallback.
            return mk == null || !mk.startsWith("verification.")
        }
    }
}
