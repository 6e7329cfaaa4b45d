/*
 * Calls the multi-factor endpoints of the my-account API through AccountHttp and turns the JSON
 * replies into MfaSettings, CodeEntry lists, an EnableResult or plain code strings. Calls that
 * change state, and the call that reveals the codes, take a proof that is handed to http together
 * with the request. Setting up an authenticator takes two calls in order: createAuthenticator gets
 * a secret, then confirmAuthenticator posts that secret back with a code generated from it.
 */
package account

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

/** Multi-factor authentication calls of the my-account API; [proof] is a verification record id. */
class AccountService(private val http: AccountHttp) {

    suspend fun getSettings(): MfaSettings = MfaSettings.parse(http.get(SETTINGS))

    suspend fun setEnabled(enabled: Boolean, proof: String): MfaSettings =
        MfaSettings.parse(http.patch(SETTINGS, buildJsonObject { put("isEnabled", enabled) }, proof))

    /** The recovery codes' used/unused state; the codes themselves come with [listRecoveryCodes]. */
    suspend fun getRecoveryCodes(): List<CodeEntry> = parseCodes(http.get(BACKUP_CODES))

    /**
     * Uses the same path as getRecoveryCodes, but sends the proof through getWithQuery.
     */
    suspend fun listRecoveryCodes(proof: String): List<CodeEntry> = parseCodes(http.getWithQuery(BACKUP_CODES, proof))

    suspend fun createAuthenticator(): EnableResult {
        // The body is an empty JSON object. The secret is read through
        // AccountApi.getRequiredField, while the QR code and URL may be null.
        val raw = http.post("$FACTORS/totp-secret/generate", JsonObject(emptyMap()))
        return EnableResult(
            with(AccountApi) { raw.getRequiredField("secret") },
            raw.text("secretQrCode"),
            raw.text("url"),
        )
    }

    suspend fun confirmAuthenticator(secret: String, code: String, proof: String) {
        http.post(FACTORS, buildJsonObject {
            // The type must be the literal "Totp", and the secret must be the one
            // createAuthenticator returned.
            put("type", "Totp"); put("secret", secret); put("code", code)
        }, proof)
    }

    /**
     * If the "codes" array is absent, the result is an empty list. Non-primitive and JSON-null
     * entries are dropped.
     */
    suspend fun regenerateRecoveryCodes(proof: String): List<String> =
        (http.post("$BACKUP_CODES/generate", JsonObject(emptyMap()), proof)["codes"] as? JsonArray).orEmpty()
            .mapNotNull { (it as? JsonPrimitive)?.contentOrNull }

    /**
     * Non-object entries are skipped. An absent "code" becomes "", and any non-null "usedAt" marks
     * the code as used. For example, {"code":"a1","usedAt":null} gives CodeEntry("a1", false).
     */
    private fun parseCodes(raw: JsonObject): List<CodeEntry> =
        (raw["codes"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.map {
            CodeEntry(it.text("code").orEmpty(), it.text("usedAt") != null)
        }

    /**
     * Unlike Account's helper, this keeps empty strings, so a "usedAt" of "" still counts as used.
     */
    private fun JsonObject.text(key: String): String? = (get(key) as? JsonPrimitive)?.contentOrNull

    private companion object {
        const val SETTINGS = "/api/my-account/mfa-settings"
        const val FACTORS = "/api/my-account/mfa-verifications"
        /**
         * This resolves to /api/my-account/mfa-verifications/backup-codes.
         */
        const val BACKUP_CODES = "$FACTORS/backup-codes"
    }
}
