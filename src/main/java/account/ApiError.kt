package account

/** A failed account-centre call; [code] is the server's error code or a local `account_center.*` one. */
class ApiError(
    val code: String,
    val httpStatus: Int? = null,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message ?: code, cause) {
    /** The verification record (step-up proof) sent with the call is missing, expired or rejected. */
    fun isTokenInvalid(): Boolean =
        code.startsWith("verification_record.") || code == "verification.required" ||
            code == "verification.invalid_or_expired"
}
