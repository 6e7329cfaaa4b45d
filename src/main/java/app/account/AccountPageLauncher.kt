/*
 * Opens an account web page in a Custom Tab, falling back to a plain browser intent when no Custom
 * Tabs handler exists. buildAccountUri joins endpoint/account/page and adds a ui_locales query
 * parameter from LanguageCode.forLocale; openAccountPage returns whether either launch started.
 */
package app.account

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import locale.LanguageCode
import java.util.Locale

object AccountPageLauncher {
    fun openAccountPage(
        context: Context,
        page: String,
    ): Boolean {
        val uri = buildAccountUri(page)
        return try {
            val intent =
                CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .build()
            if (context !is Activity) {
                // NEW_TASK lets the Custom Tab start when context is not an Activity.
                intent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.launchUrl(context, uri)
            true
        } catch (e: ActivityNotFoundException) {
            // No Custom Tabs handler: fall back to a plain browser intent.
            val browserResult =
                runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }

            // Only ActivityNotFoundException reaches this fallback; any error the fallback throws
            // is caught by runCatching and becomes false.
            browserResult.isSuccess
        }
    }

    fun buildAccountUri(
        page: String = "",
        locale: Locale = Locale.getDefault(),
        endpoint: String = "https://id.example",
    ): Uri {
        val base = "$endpoint/account/$page"
        return Uri.parse(base).buildUpon()
            .appendQueryParameter("ui_locales", LanguageCode.forLocale(locale))
            .build()
    }
}
