package auth.oidc

/** Remembers refresh tokens the server refused, so they are never sent again. */
class InvalidRefreshGuard {
    private val rejected = HashSet<String>()

    @Synchronized
    fun isRejected(token: String): Boolean = token in rejected

    @Synchronized
    fun reject(token: String) {
        rejected.add(token)
    }
}
