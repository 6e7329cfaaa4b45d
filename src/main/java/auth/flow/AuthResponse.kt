package auth.flow

import android.net.Uri

/**
 * The callback the hosted sign-in sends back to the app's scheme: an authorization code, an
 * error, a hand-off to a native provider (`native=wechat|qq|alipay`) or a social-bind return.
 */
class AuthResponse private constructor(private val uri: Uri?, private val scheme: String) {
    enum class Type { NATIVE_WECHAT, NATIVE_QQ, NATIVE_ALIPAY, CODE, ERROR, UNKNOWN, SOCIAL_BIND }

    private fun param(name: String): String? = runCatching { uri?.getQueryParameter(name) }.getOrNull()?.ifEmpty { null }

    val code: String? get() = param("code")
    val state: String? get() = param("state")
    val error: String? get() = param("error")
    val errorDescription: String? get() = param("error_description")

    /** The server no longer knows the browser's sign-in session. */
    val isSessionLost: Boolean get() = error == "session_not_found" || error == "login_required"

    val fallbackMessage: String get() = "unexpected callback"

    fun type(): Type {
        if (uri == null || !uri.scheme.equals(scheme, ignoreCase = true)) return Type.UNKNOWN
        return when {
            param("native") == "wechat" -> Type.NATIVE_WECHAT
            param("native") == "qq" -> Type.NATIVE_QQ
            param("native") == "alipay" -> Type.NATIVE_ALIPAY
            param("social_bind") != null -> Type.SOCIAL_BIND
            // An answer to the code request carries its state, whether it brings a code or an error.
            state != null && (code != null || error != null) -> Type.CODE
            error != null -> Type.ERROR
            else -> Type.UNKNOWN
        }
    }

    companion object {
        fun parse(url: String, scheme: String): AuthResponse = AuthResponse(runCatching { Uri.parse(url) }.getOrNull(), scheme)
    }
}
