package app.info

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** The store review request of the Google Play channel. */
object ReviewHelper {
    private const val PLAY_STORE = "com.android.vending"

    /**
     * Opens this app's review page in the Play Store app; returns false when the Play Store is
     * not installed, so the caller can fall back to its own rating dialog.
     */
    fun requestReview(activity: Activity): Boolean = try {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
                .setPackage(PLAY_STORE),
        )
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
