// Stand-in for the in-house identity-provisioning library (`app.identity`, also imported as
// `config.Identity`), which can't be had: the app's provisioned identity at the identity service
// (client id, resource indicator, app slug and version, native callback scheme, sign-in page
// options) and the app API's address from the settings place.
package app.identity

import settings.AppSettings

class Identity(
    val clientId: String,
    val appId: String,
    val appSlug: String,
    val version: String,
    /** Scheme of the callbacks the hosted pages send back to the app. */
    val nativeScheme: String,
    val resource: Resource,
    val pageOptions: PageOptions = PageOptions(),
) {
    class Resource(val indicator: String)

    class PageOptions(private val region: String = "", private val hideSocial: String = "") {
        fun region(): String = region
        fun hideSocial(): String = hideSocial
    }

    /** The app API the identity's backend calls go to. */
    object Backend {
        val baseUrl: String get() = AppSettings.instance.appApiUrl
    }

    val backend: Backend get() = Backend

    /** Where the hosted sign-in and bind pages send the browser back to. */
    val callbackBase: String get() = "$nativeScheme://callback"
}
