/*
 * Obtains, refreshes and revokes OIDC tokens over OkHttp, and fetches userinfo. Every token grant
 * goes through postForm, which adds client_id, runs the blocking call on the io dispatcher and
 * returns the status with the body as a JSON object or null. The code, impersonation and native
 * grants make one attempt through requestToken. The refresh grant loops on retryable statuses and
 * IOExceptions while RetryPolicy allows. parseTokenResponse turns each final response into a
 * TokenSet or an AuthException, and rejectedTokens carries refresh rejections across calls on this
 * instance.
 */
package auth.oidc

import app.account.AuthException
import app.net.JsonCodec
import app.net.JsonParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Low-level Logto token-endpoint client. Covers the auth-code exchange, the impersonation exchange,
 * the refresh-token grant (with [RetryPolicy]), token revocation (best-effort), and userinfo. Errors
 * cross as [AuthException] with stable codes; a hard (client-side) invalid_grant is remembered so the
 * refresh request is never re-sent this process.
 */
class OidcClient(
    private val config: OidcConfig,
    private val http: OkHttpClient,
    private val io: CoroutineDispatcher = Dispatchers.IO,
    private val nowMs: () -> Long = System::currentTimeMillis,
    private val sleep: suspend (Long) -> Unit = { delay(it) },
) {
    // Written only inside the refresh loop and read before every refresh, so its contents live as
    // long as this client.
    private val rejectedTokens = InvalidRefreshGuard()

    suspend fun exchangeCode(code: String, codeVerifier: String, redirectUri: String): TokenSet =
        requestToken(
            refreshGrant = false,
            params = arrayOf(
                "grant_type" to "authorization_code",
                "code" to code,
                "code_verifier" to codeVerifier,
                "redirect_uri" to redirectUri,
            ),
        )

    suspend fun exchangeImpersonationToken(subjectToken: String, resource: String): TokenSet =
        requestToken(
            refreshGrant = false,
            params = arrayOf(
                "grant_type" to "urn:ietf:params:oauth:grant-type:token-exchange",
                "subject_token" to subjectToken,
                "subject_token_type" to "urn:logto:token-type:impersonation_token",
                "resource" to resource,
                "scope" to OidcConfig.SCOPES.joinToString(" "),
            ),
        )

    /** Signs in with a native provider's authorization code (WeChat, QQ, Alipay). */
    suspend fun exchangeNativeCode(provider: String, code: String, resource: String): TokenSet =
        requestToken(
            refreshGrant = false,
            params = arrayOf(
                "grant_type" to "urn:nm:grant-type:native",
                "provider" to provider,
                "code" to code,
                "resource" to resource,
            ),
        )

    suspend fun refreshToken(token: String, resource: String): TokenSet {
        // Hard client-side invalid_grant memory: after one invalid_grant the refresh token is never
        // re-sent this process — surface the expiry without a network call.
        if (rejectedTokens.isRejected(token)) {
            throw AuthException("session.expired", "invalid_grant: refresh token already rejected (client)")
        }
        val params = arrayOf(
            "grant_type" to "refresh_token",
            "refresh_token" to token,
            "resource" to resource,
        )
        val started = nowMs()
        var attempt = 1
        while (true) {
            // The try yields the failure to retry with, while a non-retryable status leaves
            // through return or parseTokenResponse's throw, so only retryable outcomes reach the
            // policy check.
            val thrown = try {
                val (status, body) = postForm(params)
                // Retryable statuses are retried; anything else is parsed.
                if (RetryPolicy.isRetryableStatus(status)) {
                    // Built, not thrown, so the loop can retry; when retries run out this is what
                    // the caller receives.
                    AuthException("sign_in.token_failed", "http_$status")
                } else {
                    // Remember a hard invalid_grant so this refresh token is never re-sent this process,
                    // then parse (which throws session.expired).
                    if (status == 400 && body?.let { JsonParser.stringField(it, "error") } == "invalid_grant") {
                        // Recorded before parsing, because parseTokenResponse throws here, so the
                        // next refresh with this token fails at the guard above.
                        rejectedTokens.reject(token)
                    }
                    return parseTokenResponse(refreshGrant = true, status, body)
                }
            } catch (e: IOException) {
                // A network failure maps to network.error.
                AuthException("network.error", e.message, e)
            }
            // Elapsed time counts from before the first attempt, so the policy sees the total time
            // spent, sleeps included.
            if (!RetryPolicy.shouldRetry(nowMs() - started, attempt)) throw thrown
            // sleep is the injected suspend function, delay by default.
            sleep(RetryPolicy.backoffMs(attempt))
            attempt++
        }
    }

    /** Best-effort revocation — failures are swallowed. */
    suspend fun revokeToken(token: String) {
        withContext(io) {
            val body = FormBody.Builder()
                .add("token", token).add("token_type_hint", "refresh_token").add("client_id", config.clientId).build()
            // runCatching swallows any exception, and the response is closed at once with its body
            // unread.
            runCatching { http.newCall(Request.Builder().url(config.revocationUrl).post(body).build()).execute().close() }
        }
    }

    suspend fun fetchUserInfo(accessToken: String): kotlinx.serialization.json.JsonObject = withContext(io) {
        val req = Request.Builder().url(config.userInfoUrl).header("Authorization", "Bearer $accessToken").get().build()
        val (status, body, ok) = try {
            // The body is read inside use so the response is closed before the status is examined,
            // and a missing body becomes an empty string.
            http.newCall(req).execute().use { Triple(it.code, it.body?.string() ?: "", it.isSuccessful) }
        } catch (e: IOException) {
            throw AuthException("network.error", e.message, e)
        }
        when (status) {
            // Checked before isSuccessful so a rejected access token gets its own code instead of
            // the generic failure.
            401 -> throw AuthException("auth.unauthorized", "userinfo 401")
            else -> {
                if (!ok) throw AuthException("sign_in.token_failed", "userinfo http_$status")
                // A body that parses to anything but an object fails the cast and is reported as
                // malformed.
                JsonCodec.parse(body) as? kotlinx.serialization.json.JsonObject ?: throw AuthException("sign_in.token_failed", "userinfo malformed")
            }
        }
    }

    private suspend fun postForm(params: Array<out Pair<String, String?>>): Pair<Int, kotlinx.serialization.json.JsonObject?> = withContext(io) {
        // Null-valued params are skipped rather than sent as empty fields.
        val body = FormBody.Builder().add("client_id", config.clientId)
            .apply { params.forEach { (k, v) -> if (v != null) add(k, v) } }.build()
        val request = Request.Builder().url(config.tokenUrl).header("Accept", "application/json").post(body).build()
        http.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            // A body that cannot be parsed or is not an object becomes null instead of throwing,
            // so the status still reaches the caller.
            val json = runCatching { JsonCodec.parse(text) as? kotlinx.serialization.json.JsonObject }.getOrNull()
            response.code to json
        }
    }

    private suspend fun requestToken(refreshGrant: Boolean, params: Array<out Pair<String, String?>>): TokenSet {
        // Only IOException is mapped; other exceptions from postForm propagate unchanged.
        val (status, body) = try {
            postForm(params)
        } catch (e: IOException) {
            throw AuthException("network.error", e.message, e)
        }
        return parseTokenResponse(refreshGrant, status, body)
    }

    private fun parseTokenResponse(refreshGrant: Boolean, status: Int, body: kotlinx.serialization.json.JsonObject?): TokenSet {
        if (status in 200..299) {
            // A 2xx with a null body, or one TokenSet.fromJson returns null for, falls through to
            // malformed.
            body?.let { TokenSet.fromJson(it) }?.let { return it }
            throw AuthException("sign_in.token_failed", "token response malformed")
        }
        // With no error field the status stands in, e.g. a 503 without JSON gives http_503.
        val error = body?.let { JsonParser.stringField(it, "error") } ?: "http_$status"
        // invalid_grant on a code or exchange grant stays sign_in.token_failed; only the refresh
        // grant maps it to session.expired.
        val code = if (refreshGrant && error == "invalid_grant") "session.expired" else "sign_in.token_failed"
        // listOfNotNull drops a missing description, giving either "error" or "error:
        // description".
        throw AuthException(code, listOfNotNull(error, body?.let { JsonParser.stringField(it, "error_description") }).joinToString(": "))
    }
}
