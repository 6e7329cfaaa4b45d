package app.info

import app.net.getBoolean
import app.net.stringOrNull
import kotlinx.serialization.json.JsonObject

/** The server's answer to the update check. */
data class AppUpdateInfo(
    val isAvailable: Boolean,
    val latestVersion: String?,
    val forceUpdate: Boolean,
    val whatsNew: String?,
) {
    companion object {
        /** Reads the `data` object of the check-update answer; missing fields read as no update. */
        fun parse(obj: JsonObject): AppUpdateInfo = AppUpdateInfo(
            isAvailable = obj.getBoolean("available") == true,
            latestVersion = obj.stringOrNull("latest_version"),
            forceUpdate = obj.getBoolean("force_update") == true,
            whatsNew = obj.stringOrNull("whats_new"),
        )
    }
}
