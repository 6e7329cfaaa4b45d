// Stand-in for the in-house settings library, which can't be had: the one place that holds the
// addresses of the maker's services. The start command and the tests point them at the stand-in
// server (stubs/standin) with pointAt().
package settings

class AppSettings private constructor() {
    /** App API: update check, activity tracking, geocoding, social binding. */
    @Volatile var appApiUrl: String = "https://api.app.example"
    /** Identity service: OIDC sign-in and the account API. */
    @Volatile var identityUrl: String = "https://id.account.example"
    /** Billing service. */
    @Volatile var billingUrl: String = "https://pay.app.example"
    /** Older user API (UserHttpService). */
    @Volatile var userApiUrl: String = "https://user.app.example"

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
    }
}
