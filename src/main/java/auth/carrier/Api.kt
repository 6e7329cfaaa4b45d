/*
 * Talks to the server for carrier sign-in. fetchSwitches reads which providers the server enables
 * for this app and version. exchangeToken posts a carrier token together with its PKCE verifier
 * and returns the server's result. Both calls cast the answer to a JsonObject and treat any other
 * shape as absent.
 */
package auth.carrier

import app.net.ApiClient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 运营商登录的服务端接口：开关查询与 token 兑换。
 */
class Api(
    private val client: ApiClient,
    private val appSlug: String,
    private val appVersion: String,
) {
    /** 服务端开关：按 providerId 是否允许。 */
    class Switches(private val enabled: Map<String, Boolean>) {
        /**
         * A provider missing from the map counts as not allowed.
         */
        fun allows(providerId: String): Boolean = enabled[providerId] == true
    }

    suspend fun fetchSwitches(key: String): Switches {
        val obj = client.getWithQuery(
            "/v1/carrier/switches",
            mapOf("key" to key, "app_slug" to appSlug, "app_version" to appVersion),
        ) as? JsonObject
        val providers = obj?.get("providers") as? JsonObject
        // A missing providers object gives empty switches; values that are not booleans count as
        // false, while the string "true" counts as true.
        return Switches(
            providers.orEmpty().mapValues { (it.value as? JsonPrimitive)?.booleanOrNull == true },
        )
    }

    /** 兑换成功返回服务端结果，否则 null。 */
    suspend fun exchangeToken(key: String, providerId: String, token: String, verifier: String): JsonObject? {
        val body = buildJsonObject {
            put("key", key)
            put("provider", providerId)
            put("token", token)
            put("code_verifier", verifier)
            put("app_slug", appSlug)
        }
        return client.postJson("/v1/carrier/exchange", body) as? JsonObject
    }
}
