package app.info

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Opens the app API's feedback page for this app in a browser tab. */
object FeedbackLauncher {
    /**
     * `<base>/v1/apps/<slug>/feedback?app_version=…`. The token stays out of the address: [launch]
     * sends it as a header.
     */
    fun buildUrl(baseUrl: String, appSlug: String, token: String, versionName: String): String =
        "${baseUrl.trimEnd('/')}/v1/apps/$appSlug/feedback".toHttpUrl().newBuilder()
            .addQueryParameter("app_version", versionName)
            .build()
            .toString()

    /** The page gets [token] as its bearer header; the tab's toolbar takes [color]. */
    fun launch(activity: Activity, url: String, token: String, color: Int) {
        val tab = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(color).build())
            .build()
        tab.intent.putExtra(Browser.EXTRA_HEADERS, Bundle().apply { putString("Authorization", "Bearer $token") })
        try {
            tab.launchUrl(activity, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            // No browser: nothing to open.
        }
    }
}
