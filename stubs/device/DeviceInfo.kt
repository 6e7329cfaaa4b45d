// Stand-in for the in-house device library (`device`), which can't be had: the device record of
// this install (a random id kept in the store) and the facts sent with it.
package device

import android.os.Build
import app.storage.Store
import java.util.UUID

class DeviceInfo(private val store: Store, private val appSlug: String) {
    /** The id of this install, made once and kept. */
    fun installId(): String = synchronized(this) {
        store.get(KEY) ?: UUID.randomUUID().toString().also { store.put(KEY, it) }
    }

    /** What a device report carries. */
    fun describe(): Map<String, String> = mapOf(
        "install_id" to installId(),
        "app_slug" to appSlug,
        "model" to (Build.MODEL ?: ""),
        "os_version" to Build.VERSION.SDK_INT.toString(),
    )

    private companion object {
        const val KEY = "nm_device_install_id"
    }
}
