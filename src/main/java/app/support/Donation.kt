package app.support

import android.app.Activity
import android.content.ActivityNotFoundException

/** Where the donation dialog's confirm button leads: the product's donation page. */
class Donation(private val url: String) {
    /** Opens the page; false when nothing can open it. */
    fun open(activity: Activity): Boolean = try {
        activity.startActivity(IntentHelper.createViewIntent(url))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
