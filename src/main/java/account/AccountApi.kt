/*
 * Wraps account-center endpoints of a shared AccountHttp as suspend calls that build kotlinx JSON
 * bodies and read string fields from JSON object replies. Changing an identifier takes three
 * steps: sendCode returns a VerificationResult, verifyCode turns it and the user's code into a
 * record id, and updatePrimaryEmail or updatePrimaryPhone send that id as
 * newIdentifierVerificationRecordId. Phone numbers pass through normalizeIdentifier both when the
 * code is sent and when the primary phone is set, so each endpoint gets the same digits.
 */
package account

import app.net.JsonParser
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class AccountApi(private val http: AccountHttp) {

    /**
     * The cast assumes the reply is a JSON object; any other JSON shape throws ClassCastException
     * before Account.parse runs.
     */
    suspend fun account(): Account =
        Account.parse(http.get("/api/my-account") as JsonObject)

    suspend fun deleteAvatar() {
        http.delete("/api/my-account/avatar")
    }

    /**
     * @param useTemplate when true, sends `templateType: UserPermissionValidation`.
     * @param verificationId optional verification record id (step-up proof) sent with the request.
     */
    suspend fun sendCode(
        type: UpdateInfo,
        value: String,
        useTemplate: Boolean,
        verificationId: String? = null,
    ): VerificationResult {
        // The normalized value is both sent and stored in the returned VerificationResult, so
        // verifyCode later echoes exactly the form the server saw.
        val normalized = normalizeIdentifier(type, value)
        val body = buildJsonObject {
            putJsonObject("identifier") {
                put("type", type.key())
                put("value", normalized)
            }
            if (useTemplate) put("templateType", "UserPermissionValidation")
        }
        // verificationId goes in the same third argument of post that the update calls use for
        // their access token.
        val raw = http.post("/api/verifications/verification-code", body, verificationId) as JsonObject
        // The id comes from the first of three keys that is present; a reply with none of them is
        // treated as malformed.
        val id = JsonParser.getString(raw, "verificationId")
            ?: JsonParser.getString(raw, "verificationRecordId")
            ?: JsonParser.getString(raw, "id")
            ?: throw ApiError("account_center.malformed_response")
        return VerificationResult(id, type, normalized)
    }

    suspend fun verifyCode(verification: VerificationResult, code: String): String {
        val body = buildJsonObject {
            putJsonObject("identifier") {
                put("type", verification.type.key())
                put("value", verification.value)
            }
            put("verificationId", verification.verificationId)
            put("code", code.trim())
        }
        val raw = http.post("/api/verifications/verification-code/verify", body) as JsonObject
        // Here the record id key is tried before verificationId, the reverse of the order in
        // sendCode.
        return JsonParser.getString(raw, "verificationRecordId")
            ?: JsonParser.getString(raw, "verificationId")
            ?: JsonParser.getString(raw, "id")
            ?: throw ApiError("account_center.malformed_response")
    }

    suspend fun verifyPassword(password: String): String {
        val body = buildJsonObject { put("password", password) }
        val raw = http.post("/api/verifications/password", body) as JsonObject
        // Unlike the fallback chains above, only this one key is accepted.
        return raw.getRequiredField("verificationRecordId")
    }

    suspend fun updateName(name: String) {
        val body = buildJsonObject { put("name", name.trim()) }
        http.put("/api/my-account", body)
    }

    suspend fun updateUsername(username: String, accessToken: String) {
        val body = buildJsonObject { put("username", username.trim()) }
        http.patch("/api/my-account", body, accessToken)
    }

    suspend fun updatePassword(password: String, accessToken: String?) {
        val body = buildJsonObject { put("password", password) }
        http.post("/api/my-account/password", body, accessToken)
    }

    suspend fun updatePrimaryEmail(email: String, accessToken: String, newIdentifierVerificationRecordId: String) {
        val body = buildJsonObject {
            put("email", email.trim())
            put("newIdentifierVerificationRecordId", newIdentifierVerificationRecordId)
        }
        http.post("/api/my-account/primary-email", body, accessToken)
    }

    suspend fun updatePrimaryPhone(phone: String, accessToken: String, newIdentifierVerificationRecordId: String) {
        val body = buildJsonObject {
            // Uses the same normalization as sendCode, so the number matches the one the code was
            // sent to.
            put("phone", normalizeIdentifier(UpdateInfo.PHONE, phone))
            put("newIdentifierVerificationRecordId", newIdentifierVerificationRecordId)
        }
        http.post("/api/my-account/primary-phone", body, accessToken)
    }

    suspend fun updateProfile(gender: String? = null, birthdate: String? = null) {
        val body = buildJsonObject {
            gender?.let { put("gender", it) }
            birthdate?.let { put("birthdate", it) }
        }
        // When both arguments are null the body is empty and no request is made.
        if (body.isNotEmpty()) {
            http.put("/api/my-account/profile", body)
        }
    }

    suspend fun uploadAvatar(bytes: ByteArray, fileName: String, mime: String): String? {
        val raw = http.uploadFile("/api/my-account/avatar", bytes, fileName, mime) as JsonObject
        // Returns null when the reply carries neither avatar nor url.
        return JsonParser.getString(raw, "avatar") ?: JsonParser.getString(raw, "url")
    }

    companion object {
        /**
         * Accepts a letter or underscore, optionally followed by word characters and dots that end
         * in a word character: "a.b" matches, while "a." and "1a" do not.
         */
        private val identifierPattern = Regex("^[A-Z_a-z](?:[\\w.]*\\w)?$")

        fun isValidIdentifier(raw: String): Boolean {
            val trimmed = raw.trim()
            // Length is checked on the trimmed text, so surrounding spaces don't count toward the
            // 128-character limit.
            return trimmed.isNotEmpty() && trimmed.length <= 128 &&
                identifierPattern.matches(trimmed)
        }

        /** Strip a leading +, spaces and dashes for phone; trim for email. */
        fun normalizeIdentifier(type: UpdateInfo, value: String): String = when (type) {
            // Trims first, then removes a single leading plus, then all spaces and dashes: " +1
            // 555-0100 " becomes "15550100".
            UpdateInfo.PHONE -> value.trim().removePrefix("+").replace(Regex("[\\s-]"), "")
            UpdateInfo.EMAIL -> value.trim()
        }

        fun JsonObject.getRequiredField(key: String): String =
            JsonParser.getString(this, key)
                ?: throw ApiError("account_center.malformed_response", null, "missing $key")
    }
}
