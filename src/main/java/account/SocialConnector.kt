package account

import app.net.getString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** A social sign-in connector, identified by [id] and its provider [target]. */
data class SocialConnector(
    val id: String,
    val target: String,
    val platform: String?,
    val logo: String?,
    val logoDark: String?,
    /** Display names per locale tag (e.g. `en`, `zh-CN`); `name` may be a localized map or a plain string. */
    val names: Map<String, String>,
) {
    /** The display name for [tag], falling back to `en`, the first available name, and finally [target]. */
    fun localize(tag: String): String {
        val candidates = when {
            // Traditional Chinese tags try Traditional variants first and fall back to Simplified
            // only after them.
            tag.startsWith("zh-Hant") || tag == "zh-TW" || tag == "zh-HK" ->
                listOf(tag, "zh-TW", "zh-HK", "zh-Hant", "zh-CN", "zh")
            // Any other zh tag prefers Simplified. Other tags try their base language, e.g.
            // "pt-BR" then "pt".
            tag.startsWith("zh") -> listOf(tag, "zh-CN", "zh-Hans", "zh")
            else -> listOf(tag, tag.substringBefore('-'))
        } + "en"
        // When no candidate matches, any available name is used, and a connector without names
        // shows its target.
        return candidates.firstNotNullOfOrNull { names[it] } ?: names.values.firstOrNull() ?: target
    }

    override fun toString() =
        "NmSocialConnector(id=$id, target=$target, platform=$platform, logo=$logo, logoDark=$logoDark, names=$names)"

    companion object Parser {
        fun parse(o: JsonObject): SocialConnector? {
            // A connector without id or target yields null and is dropped by the sign-in
            // experience parser.
            val id = o.getString("id") ?: return null
            val target = o.getString("target") ?: return null
            // A plain string name is stored under "en"; non-primitive values in a localized map
            // are skipped.
            val names = when (val n = o["name"]) {
                is JsonObject -> n.entries.mapNotNull { (tag, v) -> (v as? JsonPrimitive)?.contentOrNull?.let { tag to it } }.toMap()
                is JsonPrimitive -> n.contentOrNull?.let { mapOf("en" to it) } ?: emptyMap()
                else -> emptyMap()
            }
            return SocialConnector(id, target, o.getString("platform"), o.getString("logo"),
                o.getString("logoDark"), names)
        }
    }
}
