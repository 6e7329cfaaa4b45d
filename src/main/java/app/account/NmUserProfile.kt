/*
 * Holds a user profile built from ID token claims. The full claims object is kept as raw for
 * fields that have no property of their own.
 */
package app.account

import app.net.JsonParser
import kotlinx.serialization.json.JsonObject

public data class NmUserProfile(
    val userId: String,
    val name: String?,
    val username: String?,
    val picture: String?,
    val email: String?,
    val phone: String?,
    val legacyUserId: String?,
    val raw: JsonObject,
) {
    /**
     * name falls back to nickname, and userId becomes an empty string when sub is absent.
     * legacyUserId comes from custom_data.legacy_user_identify, trimmed, so a whitespace-only
     * value becomes null.
     */
    public companion object {
        /** Build from the ID Token claims object (OIDC standard fields). */
        fun fromClaims(claims: JsonObject): NmUserProfile = NmUserProfile(
            userId = JsonParser.stringField(claims, "sub").orEmpty(),
            name = JsonParser.stringField(claims, "name") ?: JsonParser.stringField(claims, "nickname"),
            username = JsonParser.stringField(claims, "username"),
            picture = JsonParser.stringField(claims, "picture"),
            email = JsonParser.stringField(claims, "email"),
            phone = JsonParser.stringField(claims, "phone_number"),
            legacyUserId = JsonParser.objectField(claims, "custom_data")
                ?.let { JsonParser.stringField(it, "legacy_user_identify") }
                ?.trim()
                ?.ifEmpty { null },
            raw = claims,
        )
    }
}
