// Stand-in for the in-house settings library, which can't be had: the one place that holds the
// addresses of the maker's services. The start command and the tests point them at the stand-in
// server (stubs/standin) with pointAt().
package settings

import app.net.ApiClient
import app.net.HeaderProvider
import okhttp3.OkHttpClient

class AppSettings private constructor() {
    /** App API: update check, activity tracking, geocoding, social binding. */
    @Volatile var appApiUrl: String = "https://api.app.example"
    /** Identity service: OIDC sign-in and the account API. */
    @Volatile var identityUrl: String = "https://id.account.example"
    /** Billing service. */
    @Volatile var billingUrl: String = "https://pay.app.example"
    /** Older user API (UserHttpService). */
    @Volatile var userApiUrl: String = "https://user.app.example"

    /** Whether the app may look up the place name of a test (reverse geocoding). */
    @Volatile var locationLookup: Boolean = true

    private val http by lazy { OkHttpClient() }

    /** The app API client that reverse geocoding uses, on [appApiUrl]. */
    fun geocodeApi(): ApiClient = ApiClient(appApiUrl, http, HeaderProvider { emptyMap() })

    /** Points every service at one base address, such as the stand-in server's. */
    fun pointAt(baseUrl: String) {
        appApiUrl = baseUrl
        identityUrl = baseUrl
        billingUrl = baseUrl
        userApiUrl = baseUrl
    }

    companion object {
        @JvmStatic
        val instance = AppSettings()

        @JvmStatic
        fun locationEnabled(): Boolean = instance.locationLookup
    }
}
