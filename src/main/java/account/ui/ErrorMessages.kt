package account.ui

import android.content.Context
import account.ApiError
import app.account.AuthException
import app.net.ApiException
import java.util.concurrent.CancellationException

/**
 * Maps Account Center error codes and SDK error types to human-readable strings.
 *
 * All messages are resolved from the module's own `strings.xml` via [Context.getString].
 *
 * Usage:
 * ```
 * val msg = ErrorMessages.errorMessage(context, error)
 * ```
 */
object ErrorMessages {

    // MARK: - Code → Resource mapping

    /** Maps Account Center error code strings to module string resource IDs. */
    private val codeMessages: Map<String, Int> = mapOf(
        // Network & session
        "account_center.network" to R.string.error_network,
        "account_center.session_unavailable" to R.string.error_session_unavailable,
        "auth.unauthorized" to R.string.error_session_unavailable,
        "account_center.web_session_lost" to R.string.error_web_session_lost,

        // Identity conflicts
        "user.email_already_in_use" to R.string.error_email_in_use,
        "user.phone_already_in_use" to R.string.error_phone_in_use,
        "user.identity_already_in_use" to R.string.error_identity_in_use,
        "social_identity.linked_to_other_user" to R.string.error_identity_in_use,
        "user.last_sign_in_method_required" to R.string.error_last_sign_in_method,

        // Authentication
        "session.invalid_credentials" to R.string.error_invalid_credentials,

        // Verification
        "verification_code.code_mismatch" to R.string.error_code_invalid,
        "verification_code.verification_failed" to R.string.error_code_invalid,
        "verification_code.expired" to R.string.error_code_expired,
        "verification_code.exceed_max_try" to R.string.error_rate_limited,
        "request.message_rate_limited" to R.string.error_rate_limited,

        // Verification record
        "verification_record.permission_denied" to R.string.error_verification_required,
        "verification_record.not_found" to R.string.error_verification_required,
        "verification.required" to R.string.error_verification_required,
        "verification.invalid_or_expired" to R.string.error_verification_required,

        // Deletion
        "user.deletion_request_already_exists" to R.string.error_deletion_request_exists,
        "user.deletion_request_executing" to R.string.error_deletion_executing,

        // Validation
        "entity.invalid_input" to R.string.error_invalid_input,

        // Username
        "user.username_already_in_use" to R.string.error_username_in_use,

        // MFA
        "user.missing_mfa" to R.string.error_mfa_missing,
        "session.mfa.invalid_totp_code" to R.string.error_code_invalid,

        // TOTP
        "user.totp_already_in_use" to R.string.error_totp_in_use,
    )

    // MARK: - Public API

    /**
     * Convert any Throwable into a user-facing message string.
     *
     * @param context An Android Context used to resolve string resources.
     * @param error The Throwable to convert.
     * @return A localized human-readable message, or `null` for cancellation
     *   and a cancelled sign-in.
     */
    @JvmStatic
    fun errorMessage(context: Context, error: Throwable): String? {
        // Cancellation means the caller stopped waiting, so no message is shown. It is checked
        // before the type branches so it never reaches the unknown-error fallback.
        if (error is CancellationException) return null

        return when (error) {
            is ApiError -> {
                // Exact code first, then any code containing "password". An unmatched code is
                // still shown, embedded in the unknown-error format string, so the user sees the
                // raw code.
                resIdForLookup(error.code)?.let { context.getString(it) }
                    ?: context.getString(R.string.error_unknown_format, error.code)
            }
            is AuthException -> {
                // AuthException codes use their own smaller table, not codeMessages.
                // "auth.unauthorized" appears in both tables and maps to the same message in each.
                resIdForCode(error.code)?.let { context.getString(it) }
                    ?: when (error.code) {
                        "sign_in.cancelled" -> null // user-initiated cancel, no message
                        else -> context.getString(R.string.error_unknown_format, error.code)
                    }
            }
            is ApiException -> {
                // Network is tested before unauthorized, so an exception flagged as both shows the
                // network message. The fallback prefers messageKey and uses code only when
                // messageKey is null.
                when {
                    error.isNetworkError -> context.getString(R.string.error_network)
                    error.isUnauthorized -> context.getString(R.string.error_session_unavailable)
                    else -> context.getString(
                        R.string.error_unknown_format,
                        error.messageKey ?: error.code,
                    )
                }
            }
            else -> context.getString(
                R.string.error_unknown_format,
                error::class.java.simpleName,
            )
        }
    }

    // MARK: - Code → ResId mapping

    /**
     * Look up a resource ID for the given error code.
     *
     * Tries exact match first, then falls back to the password message for any
     * code containing "password".
     */
    fun resIdForLookup(code: String): Int? {
        // Exact match
        codeMessages[code]?.let { return it }

        // Any password-related code
        if (code.contains("password")) {
            // This is reached only after the exact lookup misses, so a mapped code keeps its own
            // message even if it contains "password".
            return R.string.error_password
        }

        // Null lets each caller choose its own fallback text.
        return null
    }

    /** Map well-known AuthException codes to resource IDs. */
    fun resIdForCode(code: String): Int? = when (code) {
        "auth.not_signed_in" -> R.string.error_session_unavailable
        "auth.unauthorized" -> R.string.error_session_unavailable
        "sign_in.session_lost" -> R.string.error_web_session_lost
        "network.error" -> R.string.error_network
        "session.expired" -> R.string.error_session_unavailable
        else -> null
    }
}
