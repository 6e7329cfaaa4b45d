package app.account

/**
 * SDK 错误，带错误码 [code]；未给 message 时以 code 作为消息。
 */
class AuthException(
    val code: String,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message ?: code, cause) {
    /**
     * The empty companion lets extension members be declared on AuthException.Companion.
     */
    companion object
}
