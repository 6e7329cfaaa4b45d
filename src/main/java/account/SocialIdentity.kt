/*
 * Builds a SocialIdentity from a JSON object and a provider target given by the caller: the user
 * id comes from the top level, and the name and avatar come from the nested "details" object.
 */
package account

import app.net.getObject
import app.net.getString
import kotlinx.serialization.json.JsonObject

/** A user's identity at a social provider. */
data class SocialIdentity(
    /** The provider target. */
    val target: String,
    /** The provider-side user id. */
    val userId: String?,
    val displayName: String?,
    val avatar: String?,
) {
    override fun toString() = "NmSocialIdentity(target=$target, userId=$userId, displayName=$displayName, avatar=$avatar)"

    companion object Parser {
        fun parse(target: String, o: JsonObject): SocialIdentity {
            val details = o.getObject("details")
            val raw = details?.getObject("rawData")
            // The display name tries details.name, then details.rawData.nickname, then
            // details.email; without "details", displayName and avatar are both null.
            return SocialIdentity(
                target = target,
                userId = o.getString("userId"),
                displayName = details?.getString("name") ?: raw?.getString("nickname") ?: details?.getString("email"),
                avatar = details?.getString("avatar"),
            )
        }
    }
}
