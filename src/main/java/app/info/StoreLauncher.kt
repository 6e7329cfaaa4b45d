package app.info

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens this app's page in the installed app store, to update or to rate it. */
object StoreLauncher {
    /** Returns false when no store app can open the page. */
    fun updateApp(activity: Activity): Boolean = openStorePage(activity)

    fun rateApp(activity: Activity): Boolean = openStorePage(activity)

    private fun openStorePage(activity: Activity): Boolean = try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
