/*
 * Keeps one cached DeviceInfo per process, turns it into the JSON globalParams string, and
 * collects event names in DataShare. getDeviceInfo builds the profile lazily from stored and build
 * values, and updateDeviceInfo swaps in another object. getGlobalParams reads whichever profile is
 * cached and refreshes its version on each call. Events build up as one comma-separated string
 * under "clock_events".
 */
package ej.easyjoy.toolsoundtest.manager

import android.content.Context
import android.os.Build

import com.google.gson.Gson

import util.ChannelUtil

import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.vo.DeviceInfo
import ej.easyjoy.toolsoundtest.vo.GlobalParams

class GlobalInfoManager {

    private var deviceInfo: DeviceInfo? = null

    /**
     * The profile is built only on the first call, and later calls return the same object. A
     * DEVICE_ID stored afterwards is not picked up until updateDeviceInfo replaces the profile.
     */
    fun getDeviceInfo(context: Context): DeviceInfo {
        if (deviceInfo == null) {
            deviceInfo = DeviceInfo().apply {
                userIdentify = ""
                // Falls back to the identifier DeviceInfo already starts with when nothing is
                // stored under DEVICE_ID.
                deviceIdentify = DataShare.getString("DEVICE_ID", deviceIdentify)
                packageKey = "YOUR_PACKAGE_KEY"
                appPackage = context.packageName
                channelId = ChannelUtil.getChannel(context)
                baseOS = "Android"
                branchOS = Build.MANUFACTURER
            }
        }
        return deviceInfo!!
    }

    /**
     * Replaces the cached device profile with the reported one, which carries the server-issued
     * device id.
     */
    fun updateDeviceInfo(deviceInfo: DeviceInfo) {
        this.deviceInfo = deviceInfo
    }

    fun getGlobalParams(context: Context): String {
        val params = getDeviceInfo(context)
        // Overwrites the version on every call, writing into the cached object, so later
        // getDeviceInfo results carry it too.
        params.version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val result = GlobalParams(params.userIdentify, params.channelId, "YOUR_PACKAGE_KEY", params.version, params.baseOS,
                params.branchOS, params.deviceIdentify, params.androidId, params.imei, params.appPackage, params.oaid, params.gaid,params.mac)
        return Gson().toJson(result)
    }

    /**
     * Adds an event to those DeviceInfoReportWork sends with the next device report, comma
     * separated.
     */
    fun addEvent(event: String) {
        // Example: with "" stored, adding "open" gives "open"; a later "close" gives "open,close".
        // Duplicates are kept, and nothing here clears the list.
        val events = DataShare.getString("clock_events", "")
        DataShare.putValue("clock_events", if (events.isNullOrEmpty()) event else "$events,$event")
    }

    companion object {

        @Volatile
        private var globalInfoManager: GlobalInfoManager? = null

        fun getInstance(): GlobalInfoManager {
            if (globalInfoManager == null) {
                synchronized(GlobalInfoManager::class) {
                    if (globalInfoManager == null) {
                        globalInfoManager = GlobalInfoManager()
                    }
                }
            }
            return globalInfoManager!!
        }

        /**
         * The same singleton as getInstance, exposed as a property whose getter Java code calls as
         * instance().
         */
        val instance: GlobalInfoManager
            @JvmName("instance") get() = getInstance()
    }
}
