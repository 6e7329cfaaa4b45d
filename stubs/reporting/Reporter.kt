// Stand-in for the in-house reporting library (`reporting`), which can't be had: sends one event
// to the app API's tracking endpoint; a failed report is dropped.
package reporting

import app.net.ApiClient
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class Reporter(private val api: () -> ApiClient, private val appSlug: String) {
    suspend fun report(event: String, deviceRef: String, fields: Map<String, String> = emptyMap()) {
        val body = buildJsonObject {
            put("event", event)
            put("app_slug", appSlug)
            put("device_ref", deviceRef)
            fields.forEach { (k, v) -> put(k, v) }
        }
        runCatching { api().postJson("/v1/tracking/events", body, deviceRef = deviceRef) }
    }
}
