/*
 * Outcome of a carrier sign-in: a status, with token, error and suspend flag optional.
 */
package auth.carrier

enum class AuthStatus { SUCCESS, CANCELLED, DISMISSED, FAILED }

/** 授权结果；[shouldSuspend] 为 true 时暂停该提供方。 */
data class AuthResult(
    val status: AuthStatus,
    val token: String? = null,
    val error: String? = null,
    val shouldSuspend: Boolean = false,
)
