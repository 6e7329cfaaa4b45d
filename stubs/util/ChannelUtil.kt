// Stand-in for the in-house channel library (util.ChannelUtil), which can't be had: reads the
// distribution channel from the manifest meta-data "CHANNEL", "" when there is none.
package util

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtil {
    @JvmStatic
    fun getChannel(context: Context): String {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get("CHANNEL")?.toString() ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
