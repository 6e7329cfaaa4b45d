/*
 * Either signed out, or signed in with the user's id.
 */
package app.account

/**
 * 会话状态：已登录 / 未登录。
 */
sealed class AuthState {
    object SignedOut : AuthState()
    data class SignedIn(val userId: String) : AuthState()
}
