/*
 * Binds, verifies and removes social identities on an account in two ways: a browser redirect flow
 * through AccountHttp against the account endpoint, and native SDK flows through the backend
 * ApiClient with bearer tokens. Web flows come in pairs: a start call makes a random state and
 * returns a WebAuth, the caller opens its authorization URI, and the matching complete call checks
 * the callback URL against that same WebAuth before posting connector data. Native flows resolve
 * the device reference, send the verification id as a header and turn ApiException into ApiError.
 * signInExperience reads the public sign-in settings with the plain OkHttpClient and no bearer
 * token.
 */
package account

import app.net.ApiClient
import app.net.ApiException
import app.net.Bearer
import app.net.JsonCodec
import app.net.JsonParser
import account.AccountApi.Companion.getRequiredField
import app.identity.Identity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.ByteString.Companion.toByteString
import callback.CallbackResult
import social.SocialProvider
import java.io.IOException
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NmAccountSocial internal constructor(
    private val http: AccountHttp,
    private val identity: Identity,
    private val endpoint: String,
    private val plain: OkHttpClient,
    private val api: ApiClient,
    private val bearer: Bearer,
    private val deviceRef: suspend () -> String,
) {
    /**
     * The caller must keep this until completion, because parseCallback rejects a callback whose
     * state differs from the one stored here.
     */
    data class WebAuth(val authorizationUri: String, val state: String, val verificationRecordId: String)

    /**
     * The same value goes into the start request and into connectorData on verify.
     */
    val redirectUri: String get() = "${identity.backend.baseUrl}/v1/social-bind/return"

    // ---- web flows ----

    suspend fun signInExperience(): SignInExperience = withContext(Dispatchers.IO) {
        // trimEnd keeps a single slash before "/api" even when endpoint ends with "/".
        val url = (endpoint.trimEnd('/') + "/api/.well-known/sign-in-exp")
            .toHttpUrl().newBuilder().addQueryParameter("appId", identity.appId).build()
        try {
            plain.newCall(Request.Builder().url(url).header("Accept", "application/json").build())
                .execute().use { response ->
                    if (!response.isSuccessful) throw ApiError("http_${response.code}", httpStatus = response.code)
                    // A missing body is parsed as an empty string.
                    val root = JsonCodec.parse(response.body?.string().orEmpty())
                    val body = root as? JsonObject ?: throw ApiError("account_center.malformed_response")
                    // Accepts the settings either wrapped under "signInExp" or as the top-level
                    // object.
                    SignInExperience.parse(JsonParser.objectOrNull(body, "signInExp") ?: body)
                }
        } catch (e: IOException) {
            // Only transport failures are wrapped here, under account_center.network.
            throw ApiError("account_center.network", cause = e)
        }
    }

    // Starts a social bind; the caller opens [WebAuth.authorizationUri] and passes the
    // resulting callback URL to [completeWebBind].
    suspend fun startWebBind(connectorId: String): WebAuth {
        val state = generateState()
        val body = buildJsonObject {
            put("connectorId", connectorId); put("redirectUri", redirectUri); put("state", state)
        }
        // The unchecked cast throws if the response is not a JSON object.
        val data = http.post("/api/verifications/social", body) as JsonObject
        return WebAuth(
            data.getRequiredField("authorizationUri"),
            state,
            data.getRequiredField("verificationRecordId")
        )
    }

    // Verifies the social callback and links the new identity to the account.
    suspend fun completeWebBind(web: WebAuth, callbackUrl: String, token: String) {
        // A bad or mismatched callback throws here, before any network request.
        val connectorData = parseCallback(web, callbackUrl)
        val verified = http.post("/api/verifications/social/verify", buildJsonObject {
            put("connectorData", connectorData)
            put("verificationRecordId", web.verificationRecordId)
        }) as JsonObject
        // Verification returns a record id, which the link call then uses; token is sent as the
        // verification id for the account change.
        val newVid = verified.getRequiredField("verificationRecordId")
        http.post("/api/my-account/identities", buildJsonObject {
            put("newIdentifierVerificationRecordId", newVid)
        }, verificationId = token)
    }

    // Starts a social step-up verification for the signed-in account.
    suspend fun startWebStepUp(connectorId: String): WebAuth {
        val state = generateState()
        val body = buildJsonObject {
            put("connectorId", connectorId); put("redirectUri", redirectUri); put("state", state)
        }
        // Same shape as startWebBind, but under the my-account path.
        val data = http.post("/api/my-account/verifications/social", body) as JsonObject
        return WebAuth(
            data.getRequiredField("authorizationUri"),
            state,
            data.getRequiredField("verificationRecordId")
        )
    }

    // Step-up verification via a social connector; returns the verified verificationRecordId.
    suspend fun completeWebStepUp(web: WebAuth, callbackUrl: String): String {
        val verified = http.post("/api/my-account/verifications/social/verify", buildJsonObject {
            put("connectorData", parseCallback(web, callbackUrl))
            put("verificationRecordId", web.verificationRecordId)
        }) as JsonObject
        return verified.getRequiredField("verificationRecordId")
    }

    suspend fun unbindIdentity(identityId: String, verificationRecordId: String) {
        // identityId is placed into the path as given, without encoding.
        http.delete("/api/my-account/identities/$identityId", verificationId = verificationRecordId)
    }

    // ---- native SDK flows ----

    suspend fun bindNative(provider: SocialProvider, verificationId: String) {
        val body = buildJsonObject {
            put("app_slug", identity.appSlug); provider.addTo(this)
        }
        // The path segment comes from providerName, so each provider posts to its own endpoint.
        backend { postWithVerification(api, "/v1/me/identities/${providerName(provider)}", body, verificationId) }
    }

    suspend fun unbindNative(identityId: String, verificationId: String) {
        backend { deleteWithVerification(api, "/v1/me/identities/$identityId", verificationId) }
    }

    private fun parseCallback(web: WebAuth, callbackUrl: String): JsonObject {
        val result = CallbackResult.parse(callbackUrl, identity.callbackBase)
        // A lost session is checked before the status, so it gets its own error code.
        if (result.isSessionLost) throw ApiError("account_center.web_session_lost", message = result.message)
        if (result.status == CallbackResult.Status.ERROR || result.status == CallbackResult.Status.UNKNOWN) {
            throw ApiError(result.message ?: "social.callback_invalid")
        }
        // This rejects callbacks that do not belong to the flow that created this WebAuth.
        if (result.state != web.state) throw ApiError("social.state_mismatch")
        return buildJsonObject {
            put("redirectUri", redirectUri)
            // Callback params are added after redirectUri, so a param with that key replaces it.
            result.params.forEach { (k, v) -> put(k, v) }
        }
    }

    // Maps backend API failures to account errors.
    private suspend fun backend(block: suspend () -> Unit) {
        try { block() } catch (e: ApiException) {
            // messageKey is preferred, and code is used when it is null.
            throw ApiError(e.messageKey ?: e.code, httpStatus = e.httpStatus, message = e.message, cause = e)
        }
    }

    private suspend fun deleteWithVerification(api: ApiClient, path: String, verificationId: String) {
        // The device is resolved once, outside the token lambda, so every invocation of the lambda
        // sends the same value.
        val device = deviceRef()
        bearer.call { token ->
            api.delete(path, token, device, mapOf("logto-verification-id" to verificationId))
        }
    }

    private suspend fun postWithVerification(api: ApiClient, path: String, body: JsonObject, verificationId: String) {
        val device = deviceRef()
        bearer.call { token ->
            api.postJson(path, body, token, device, mapOf("logto-verification-id" to verificationId))
        }
    }

    private fun generateState(): String {
        // 32 random bytes encode to 44 base64url chars; trimming the single "=" leaves 43, so the
        // state is the appSlug, "~", then 43 chars.
        val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val suffix = bytes.toByteString().base64Url().trimEnd('=')
        return "${identity.appSlug}~$suffix"
    }

    /**
     * This when is an expression with no else branch, so a new SocialProvider subtype must get a
     * branch here before it compiles.
     */
    private fun providerName(provider: SocialProvider): String = when (provider) {
        is SocialProvider.Wechat -> "wechat"
        is SocialProvider.Qq -> "qq"
        is SocialProvider.Alipay -> "alipay"
    }
}
