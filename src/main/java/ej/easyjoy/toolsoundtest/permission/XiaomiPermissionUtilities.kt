package ej.easyjoy.toolsoundtest.permission

import android.os.Build

/**
 * Tells whether the device runs Xiaomi's MIUI.
 */
object XiaomiPermissionUtilities {
    @JvmStatic
    fun isMIUI(): Boolean {
        return Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
    }
}
