/*
 * Sends authenticated JSON requests to an account API under a fixed base endpoint and returns each
 * response as a JsonObject. Every public verb supplies a request modifier to send, which calls
 * attempt with the current bearer token. After a 401 whose error code is not under
 * "verification_record.", send repeats the call once with a refreshed token. It turns any non-2xx
 * status into an ApiError. Network and token failures also become ApiError codes, so callers catch
 * one exception type.
 */
package account

import app.account.AuthException
import app.net.JsonCodec
import app.net.JsonParser
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The token provider is called with false for the first attempt and with true only for the single
 * retry after a 401.
 */
class AccountHttp(
    private val endpoint: String,
    http: OkHttpClient,
    private val token: suspend (Boolean) -> String,
) {
    private val client = http.newBuilder().readTimeout(20, TimeUnit.SECONDS).build()
    /**
     * Both clients come from newBuilder, so they share the given client's connection pool. Uploads
     * get longer read and write timeouts than ordinary calls.
     */
    private val uploadClient = http.newBuilder().readTimeout(90, TimeUnit.SECONDS).writeTimeout(90, TimeUnit.SECONDS).build()

    private class ApiResult(
        val code: Int,
        val body: JsonElement?,
        val errorCode: String?,
        val errorMessage: String?,
    )

    suspend fun get(path: String): JsonObject = send(path) { it.get() }

    /**
     * The verificationId goes out as a header, not a query parameter.
     */
    suspend fun getWithQuery(path: String, verificationId: String): JsonObject = send(path, verificationId) { it.get() }

    suspend fun post(path: String, body: JsonObject, verificationId: String? = null): JsonObject =
        send(path, verificationId) { it.post(body.toString().toRequestBody(JSON)) }

    suspend fun patch(path: String, body: JsonObject, verificationId: String? = null): JsonObject =
        send(path, verificationId) { it.patch(body.toString().toRequestBody(JSON)) }

    suspend fun put(path: String, body: JsonObject, verificationId: String? = null): JsonObject =
        send(path, verificationId) { it.put(body.toString().toRequestBody(JSON)) }

    suspend fun delete(path: String, verificationId: String? = null): JsonObject =
        send(path, verificationId) { it.delete() }

    suspend fun uploadFile(path: String, bytes: ByteArray, fileName: String, mime: String): JsonObject =
        send(path, client = uploadClient) {
            it.post(MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, bytes.toRequestBody(mime.toMediaType())).build())
        }

    private suspend fun send(
        path: String,
        verificationId: String? = null,
        client: OkHttpClient = this.client,
        modify: (Request.Builder) -> Request.Builder,
    ): JsonObject {
        var result = attempt(path, verificationId, client, modify, bearer(false))
        // Retry once with a refreshed token, unless the 401 concerns the verification record.
        if (result.code == 401 && result.errorCode?.startsWith("verification_record.") != true) {
            result = attempt(path, verificationId, client, modify, bearer(true))
        }
        if (result.code !in 200..299) {
            // A 404 whose body has no "code" field throws ApiError("http_404", 404, null).
            throw ApiError(result.errorCode ?: "http_${result.code}", result.code, result.errorMessage)
        }
        // A missing, empty or unparsable body yields {}, and a JSON array such as [1,2] becomes
        // {"data":[1,2]}.
        return when (val body = result.body) {
            null -> JsonObject(emptyMap())
            is JsonObject -> body
            else -> JsonObject(mapOf("data" to body))
        }
    }

    private suspend fun attempt(
        path: String,
        verificationId: String?,
        client: OkHttpClient,
        modify: (Request.Builder) -> Request.Builder,
        token: String,
    ): ApiResult = withContext(Dispatchers.IO) {
        // Trimming stops a doubled slash, so endpoint "api/" with path "/me" gives "api/me".
        val builder = Request.Builder().url(endpoint.trimEnd('/') + path)
            .header("Authorization", "Bearer $token").header("Accept", "application/json")
        if (!verificationId.isNullOrEmpty()) builder.header("logto-verification-id", verificationId)
        try {
            client.newCall(modify(builder).build()).execute().use { response ->
                val body = response.body?.string().orEmpty()
                // Non-JSON bodies such as HTML error pages parse to null, so the status code still
                // reaches send.
                val element = if (body.isEmpty()) null else runCatching { JsonCodec.parse(body) }.getOrNull()
                val objectBody = element as? JsonObject
                // Code and message are read only when the body is a JSON object; arrays and
                // scalars leave both null.
                ApiResult(response.code, element, objectBody?.let { JsonParser.field(it, "code") }, objectBody?.let { JsonParser.field(it, "message") })
            }
        } catch (error: IOException) {
            // Timeouts are IOExceptions too; they are not retried and surface as a network error.
            throw ApiError("account_center.network", cause = error)
        }
    }

    private suspend fun bearer(refresh: Boolean): String = try {
        token(refresh)
    } catch (error: AuthException) {
        // Only the "network.error" code counts as a network problem; any other AuthException means
        // no usable session.
        val code = if (error.code == "network.error") "account_center.network" else "account_center.session_unavailable"
        throw ApiError(code, cause = error)
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
