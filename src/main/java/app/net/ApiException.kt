package app.net

/**
 * Thrown by [ApiClient] for a non-2xx HTTP response, an `ok=false` JSON envelope, or a transport
 * failure.
 *
 * `code` mirrors the backend's error `code` (or `network.error` / `http_<status>`). `httpStatus` is
 * preserved so helpers like [isNetworkError] / [isUnauthorized] can branch on it cheaply.
 */
class ApiException(
    val code: String,
    message: String? = null,
    val messageKey: String? = null,
    val httpStatus: Int? = null,
    cause: Throwable? = null,
    /** Whole-second cooldown parsed from the `Retry-After` header (or envelope body). */
    private val retryAfter: Long? = null,
) : Exception(message ?: code, cause) {

    /** True when the failure came from the transport layer (no HTTP response at all). */
    val isNetworkError: Boolean
        get() = code == "network.error"

    /** True when the backend rejected the bearer token (HTTP 401 / `UNAUTHORIZED` / `AUTH_401`). */
    val isUnauthorized: Boolean
        get() = httpStatus == 401 || code == "AUTH_401" || code == "UNAUTHORIZED"

    /**
     * This lets extension members be declared on ApiException.Companion.
     */
    companion object
}
