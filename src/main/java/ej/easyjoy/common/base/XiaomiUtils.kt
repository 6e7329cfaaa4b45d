package ej.easyjoy.common.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an app's page in Xiaomi's app market; without that market any market app may answer.
 */
object XiaomiUtils {
    private const val XIAOMI_MARKET = "com.xiaomi.market"

    @JvmStatic
    fun toXiaomiMarket(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        // Needed so that a context that is not an Activity can start it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setPackage(XIAOMI_MARKET)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Clearing the package lets any market app answer. If none does, the failure is only
            // logged and nothing is thrown.
            intent.setPackage(null)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
