package app.net

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * OkHttp client that:
 *  - resolves relative paths against [baseUrl],
 *  - attaches default headers from [headers] per request,
 *  - reports the server's `Date` header (epoch millis) to [onServerTime], when set,
 *  - parses JSON responses with [JsonParser], and
 *  - converts non-2xx responses or `ok=false` envelopes into [ApiException].
 *
 * The OkHttp work runs on [io].
 */
class ApiClient(
    val baseUrl: String,
    private val http: OkHttpClient,
    private val headers: HeaderProvider,
    private val io: CoroutineDispatcher = Dispatchers.IO,
    private val onServerTime: ((Long) -> Unit)? = null,
) {
    /** GET with query params. Pass [token] for bearer endpoints. */
    suspend fun getWithQuery(
        path: String,
        query: Map<String, String> = emptyMap(),
        token: String? = null,
        deviceRef: String? = null,
        extraHeaders: Map<String, String> = emptyMap(),
    ): JsonElement? {
        val url = baseUrl.trimEnd('/')
            .let { "$it$path" }
            .toHttpUrl()
            .newBuilder().apply { query.forEach { (k, v) -> addQueryParameter(k, v) } }
            .build()
        return callAndParse(Request.Builder().url(url).get(), token, deviceRef, extraHeaders)
    }

    /** POST a JSON body. */
    suspend fun postJson(
        path: String,
        body: JsonObject = JsonObject(emptyMap()),
        token: String? = null,
        deviceRef: String? = null,
        extraHeaders: Map<String, String> = emptyMap(),
    ): JsonElement? {
        // The path is appended as is, with no encoding, so it must begin with '/'.
        val url = baseUrl.trimEnd('/') + path
        val req = Request.Builder().url(url)
            .post(body.toString().toRequestBody(JSON_MEDIA_TYPE))
        return callAndParse(req, token, deviceRef, extraHeaders)
    }

    /** DELETE. */
    suspend fun delete(
        path: String,
        token: String?,
        deviceRef: String?,
        extraHeaders: Map<String, String>,
    ): JsonElement? {
        val url = baseUrl.trimEnd('/') + path
        val req = Request.Builder().url(url).delete()
        return callAndParse(req, token, deviceRef, extraHeaders)
    }

    private suspend fun callAndParse(
        builder: Request.Builder,
        token: String?,
        deviceRef: String?,
        extraHeaders: Map<String, String>,
    ): JsonElement? = withContext(io) {
        // Defaults first, then caller-specific (so callers can override / add).
        headers.get().forEach { (k, v) -> builder.header(k, v) }
        // header() replaces any earlier value, so extraHeaders override the defaults for the same
        // name.
        extraHeaders.forEach { (k, v) -> builder.header(k, v) }
        // Set after the caller's headers, so Accept, and Authorization or X-Device-Ref when given,
        // cannot be overridden by extraHeaders.
        builder.header("Accept", "application/json")
        if (token != null) builder.header("Authorization", "Bearer $token")
        if (deviceRef != null) builder.header("X-Device-Ref", deviceRef)

        val request = builder.build()
        try {
            http.newCall(request).execute().use { response ->
                // A failing listener must not break the request.
                onServerTime?.let { callback ->
                    response.headers.getDate("Date")?.let { date -> runCatching { callback(date.time) } }
                }
                // The body is read fully here. The surrounding use closes the response even when
                // parseResponse throws.
                val raw = response.body?.string().orEmpty()
                // Unparseable bodies are treated like empty ones.
                val element = if (raw.isEmpty()) null else runCatching { JsonParser.parse(raw) }.getOrNull()
                parseResponse(response, element)
            }
        } catch (e: IOException) {
            // Only transport failures are remapped. The ApiException from parseResponse is not an
            // IOException, so it passes through unchanged.
            throw ApiException(code = "network.error", message = e.message, cause = e)
        }
    }

    private fun parseResponse(response: Response, element: JsonElement?): JsonElement? =
        toException(element, response.code, parseRetryAfter(response))

    /**
     * Only the delta-seconds form is read. An HTTP-date or negative value yields null.
     */
    private fun parseRetryAfter(response: Response): Long? =
        response.header("Retry-After")?.trim()?.toLongOrNull()?.takeIf { it >= 0 }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

        /**
         * Given a parsed [element], the HTTP [status], and an optional [retryAfter] (seconds, from the
         * `Retry-After` header), returns the inner `data` payload (or the whole element when there is
         * none) on success, or throws an [ApiException] on a non-2xx or `ok=false` envelope.
         */
        fun toException(element: JsonElement?, status: Int, retryAfter: Long?): JsonElement? {
            val obj = element as? JsonObject
            val okField = obj?.get("ok")
            // The request fails only when "ok" is a primitive whose content is "false" (JSON false
            // or the string "false"). A missing, null or object "ok" counts as success.
            val ok = okField !is JsonPrimitive || okField.contentOrNull != "false"

            if (status !in 200..299 || !ok) {
                // Error fields come from a nested "error" object when there is one, otherwise from
                // the top-level object.
                val errObj = obj?.let { it.objectOrNull("error") } ?: obj
                val code = errObj?.let { it.stringOrNull("code") }
                    ?: if (status in 200..299) "api.error" else "http_$status"
                val message = errObj?.let { it.stringOrNull("message") }
                val messageKey = errObj?.let { it.stringOrNull("message_key") }
                // Prefer the header when present, else fall back to the body's retry_after.
                // Negative body values become null (no backoff).
                val effectiveRetryAfter = retryAfter
                    ?: errObj?.let { it.longOrNull("retry_after") }?.takeIf { it >= 0 }
                throw ApiException(
                    code = code, message = message, messageKey = messageKey,
                    httpStatus = status, retryAfter = effectiveRetryAfter,
                )
            }
            // A "data" key wins even when its value is JSON null. An empty or unparseable body
            // returns null.
            return obj?.get("data") ?: element
        }
    }
}
