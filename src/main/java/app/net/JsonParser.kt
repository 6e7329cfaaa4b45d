package app.net

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Lenient field reads on kotlinx JSON objects: a missing key, a JSON null or a value of another
 * shape reads as null instead of throwing.
 */
object JsonParser {
    /** Parses [text]; throws on malformed JSON. */
    fun parse(text: String): JsonElement = JsonCodec.parse(text)

    /** A string or number field as text. */
    fun getString(obj: JsonObject, key: String): String? = obj.stringOrNull(key)

    fun getObject(obj: JsonObject, key: String): JsonObject? = obj.objectOrNull(key)

    fun getDouble(obj: JsonObject, key: String): Double? = obj.doubleOrNull(key)

    fun field(obj: JsonObject, key: String): String? = obj.stringOrNull(key)

    fun objectOrNull(obj: JsonObject, key: String): JsonObject? = obj.objectOrNull(key)

    fun stringField(obj: JsonObject, key: String): String? = obj.stringOrNull(key)

    fun objectField(obj: JsonObject, key: String): JsonObject? = obj.objectOrNull(key)
}
