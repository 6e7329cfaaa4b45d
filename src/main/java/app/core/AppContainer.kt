package app.core

import android.content.Context
import app.net.ApiClient
import app.net.HeaderProvider
import app.storage.Store
import okhttp3.OkHttpClient
import settings.AppSettings

/**
 * Process-wide parts the support module shares: the app API client, the durable store, the app's
 * identity and the account token. [init] runs once at application start.
 */
class AppContainer private constructor(context: Context, private val info: AppInfo) {
    class AppInfo(val appSlug: String, val versionName: String, val channel: String)

    /** Token access for the support module; the token comes from [tokenSource]. */
    class Auth {
        suspend fun fetchToken(): String? = tokenSource()
    }

    private val store = Store(context)
    private val auth = Auth()
    private val http by lazy { OkHttpClient() }
    @Volatile private var api: ApiClient? = null

    /** The app API client, on the address the settings hold now. */
    fun api(): ApiClient {
        val base = AppSettings.instance.appApiUrl
        return api?.takeIf { it.baseUrl == base }
            ?: ApiClient(base, http, HeaderProvider { emptyMap() }).also { api = it }
    }

    fun store(): Store = store

    fun appInfo(): AppInfo = info

    fun auth(): Auth = auth

    companion object {
        @Volatile private var current: AppContainer? = null

        /**
         * Returns the signed-in account's access token, or null when signed out. The app's start
         * (AppSupport.init) sets it from the account session; until then there is no token.
         */
        @JvmStatic
        @Volatile
        var tokenSource: suspend () -> String? = { null }

        @JvmStatic
        val instance: AppContainer
            get() = checkNotNull(current) { "AppContainer.init has not run" }

        @JvmStatic
        fun init(context: Context, info: AppInfo): AppContainer =
            AppContainer(context.applicationContext, info).also { current = it }
    }
}
