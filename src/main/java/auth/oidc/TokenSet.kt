/*
 * Turns one token-endpoint JSON object into a TokenSet, or returns null when the object carries no
 * usable access token.
 */
package auth.oidc

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull

/** The tokens of one token-endpoint answer. */
data class TokenSet(
    val accessToken: String,
    val refreshToken: String?,
    val idToken: String?,
    /** Lifetime of [accessToken] in seconds. */
    val expiresIn: Long,
    val scope: String?,
) {
    companion object {
        /** Null when the answer holds no access token. */
        fun fromJson(obj: JsonObject): TokenSet? {
            // Gives null for a missing key, a value that is not a primitive, JSON null or an empty
            // string, so "" counts as absent for every text field.
            fun text(key: String) = (obj[key] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() }
            val access = text("access_token") ?: return null
            // An expires_in that is missing or not an integer becomes 3600.
            return TokenSet(
                accessToken = access,
                refreshToken = text("refresh_token"),
                idToken = text("id_token"),
                expiresIn = (obj["expires_in"] as? JsonPrimitive)?.longOrNull ?: 3600L,
                scope = text("scope"),
            )
        }
    }
}
