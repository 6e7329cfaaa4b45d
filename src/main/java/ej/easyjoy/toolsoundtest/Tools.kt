/*
 * Looks up this app's own package in the package manager; AppSupport.init passes both values to
 * the support modules.
 */
package ej.easyjoy.toolsoundtest

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

object Tools {
    /** 已安装版本的 versionName；读不到时为空串。 */
    @JvmStatic
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** 已安装版本的 versionCode；读不到时为 0。 */
    @JvmStatic
    fun getVersionCode(context: Context): Long = try {
        // PackageInfoCompat gives the long version code on every API level.
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    } catch (e: PackageManager.NameNotFoundException) {
        0L
    }
}
