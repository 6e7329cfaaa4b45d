// Stand-in for the in-house client container (`nmclient.NmClient`, also named `platform.Platform`
// and `app.platform.AccountPlatform`), which can't be had: one process-wide holder of the app's
// identity, HTTP client, store, device registration and the app API client.
package nmclient

import android.content.Context
import app.identity.Identity
import app.net.ApiClient
import app.net.HeaderProvider
import app.storage.Store
import device.DeviceInfo
import okhttp3.OkHttpClient
import settings.AppSettings
import java.util.concurrent.TimeUnit

class NmClient private constructor(context: Context, val identity: Identity) {
    val appId: String get() = identity.appId

    val http: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    val store: Store = Store(context)

    val device: DeviceInfo = DeviceInfo(store, identity.appSlug)

    /** The device reference the services know this install by. */
    val registry: DeviceRegistry = DeviceRegistry(device)

    private var api: ApiClient? = null

    /** The app API client for the address the settings hold now. */
    val apiClient: ApiClient
        get() = synchronized(this) {
            val url = AppSettings.instance.appApiUrl
            api?.takeIf { it.baseUrl == url }
                ?: ApiClient(url, http, HeaderProvider { mapOf("X-App-Slug" to identity.appSlug) }).also { api = it }
        }

    class DeviceRegistry(private val device: DeviceInfo) {
        suspend fun getOrRegister(): String = device.installId()
    }

    companion object {
        @Volatile
        private var current: NmClient? = null

        @JvmStatic
        fun isReady(): Boolean = current != null

        @JvmStatic
        @Synchronized
        fun create(context: Context, identity: Identity): NmClient =
            current ?: NmClient(context.applicationContext, identity).also { current = it }

        @JvmStatic
        fun default(): NmClient = current ?: error("NmClient.create() was not called")
    }
}
