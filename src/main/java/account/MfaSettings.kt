package account

import app.net.getObject
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

/** Multi-factor authentication settings; either flag is null when the response does not state it. */
data class MfaSettings(val isEnabled: Boolean?, val hasUsableFactor: Boolean?) {
    override fun toString() = "NmMfaSettings(isEnabled=$isEnabled, hasUsableFactor=$hasUsableFactor)"

    companion object Parser {
        /** Reads a JSON boolean, also accepting the strings "true" and "false" in any case. */
        private fun JsonObject.parseFlag(key: String): Boolean? = when (val v = get(key)) {
            is JsonPrimitive -> v.booleanOrNull ?: when (v.contentOrNull?.lowercase()) {
                "true" -> true
                "false" -> false
                else -> null
            }
            else -> null
        }

        fun parse(root: JsonObject): MfaSettings {
            // Accepts a response wrapped as {"data": {...}} as well as a bare object; without a
            // data object, the flags are read from the root itself.
            val obj = root.getObject("data") ?: root
            return MfaSettings(obj.parseFlag("isEnabled"), obj.parseFlag("hasUsableFactor"))
        }
    }
}
