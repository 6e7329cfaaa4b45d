package account

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

/** State of the account's deletion request. */
object IdentityLinks {
    data class LinkedIdentities(
        val isScheduled: Boolean,
        val canCancel: Boolean,
        val canUnlink: Boolean,
        /** When the account will be deleted (ISO-8601), while scheduled. */
        val scheduledAt: String?,
    )

    fun parse(o: JsonObject): LinkedIdentities {
        fun flag(key: String) = (o[key] as? JsonPrimitive)?.booleanOrNull == true
        return LinkedIdentities(flag("isScheduled"), flag("canCancel"), flag("canUnlink"),
            (o["scheduledAt"] as? JsonPrimitive)?.contentOrNull)
    }
}
