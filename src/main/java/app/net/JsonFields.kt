package app.net

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

// Lenient field reads on a JSON object: a missing key, a JSON null or a value of another shape
// reads as null (or, for arrays, as an empty list).

private fun JsonObject.primitive(key: String): JsonPrimitive? =
    (get(key) as? JsonPrimitive)?.takeIf { it !is JsonNull }

/** A string or number field as text. */
fun JsonObject.stringOrNull(key: String): String? = primitive(key)?.content

fun JsonObject.getString(key: String): String? = stringOrNull(key)

fun JsonObject.objectOrNull(key: String): JsonObject? = get(key) as? JsonObject

fun JsonObject.getObject(key: String): JsonObject? = objectOrNull(key)

/** The objects of an array field; other elements are skipped. */
fun JsonObject.getArray(key: String): List<JsonObject> =
    (get(key) as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()

/** A boolean field; the strings "true" and "false" count too. */
fun JsonObject.getBoolean(key: String): Boolean? = primitive(key)?.booleanOrNull

fun JsonObject.longOrNull(key: String): Long? = primitive(key)?.longOrNull

internal fun JsonObject.doubleOrNull(key: String): Double? = primitive(key)?.doubleOrNull
