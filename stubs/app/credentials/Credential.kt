// Stand-in for the in-house credentials library (app.credentials), which can't be had: what a
// native sign-in provider hands back to the account session.
package app.credentials

sealed class Credential {
    /** A one-time authorization code from WeChat, QQ or Alipay. */
    data class AuthCode(val code: String) : Credential()
}
