package app.net

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** The one JSON configuration for parsing server bodies. */
object JsonCodec {
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /** Parses [text] into a JSON tree; throws on malformed JSON. */
    fun parse(text: String): JsonElement = json.parseToJsonElement(text)
}
