/*
 * Collects a DeviceInfo snapshot of the hardware, OS, display and last known location, and uploads
 * device info to the user service on a background thread. reportDevice decides whether to upload
 * from a stored DEVICE_ID and the last report day in DataShare. It adds the signed-in user's ID
 * and any queued events to the info, then writes the identity the server returns back to DataShare
 * and GlobalInfoManager, where getDeviceInfo picks it up on later calls.
 */
package ej.easyjoy.toolsoundtest.manager

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import androidx.core.content.ContextCompat

import ej.easyjoy.common.base.BaseUtils
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.ViewUtils
import ej.easyjoy.toolsoundtest.db.NoiseCheckerDatabase
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.permission.XiaomiPermissionUtilities
import ej.easyjoy.toolsoundtest.vo.DeviceInfo
import ej.easyjoy.toolsoundtest.vo.DeviceInfoResult

import java.text.SimpleDateFormat

class DeviceInfoReportWork {
    /**
     * yyyy-MM-dd strings sort in the same order as the days they name, which the string comparison
     * in reportDevice relies on; SimpleDateFormat is not thread-safe, and it is used only on the
     * calling thread, never inside the worker.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Each step overwrites a default of a new DeviceInfo; if any call throws, the catch returns
     * the object filled up to that point instead of failing.
     */
    fun getDeviceInfo(context: Context): DeviceInfo {
        val deviceInfo = DeviceInfo()
        try {
            deviceInfo.userIdentify = ""
            // Reuses the identity the server assigned in reportDevice, falling back to the
            // DeviceInfo default when none is stored yet.
            deviceInfo.deviceIdentify = DataShare.getString("DEVICE_ID", deviceInfo.deviceIdentify)
            deviceInfo.packageKey = "YOUR_PACKAGE_KEY"
            // ANDROID_ID is read only on API 23 and above when canWrite returns false; otherwise
            // androidId keeps its default.
            if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(context)){
                deviceInfo.androidId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            }
            deviceInfo.imei = ""
            deviceInfo.appPackage = context.packageName
            deviceInfo.oaid = ""
            deviceInfo.gaid = ""
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (mBluetoothAdapter != null) {
                deviceInfo.phoneName =mBluetoothAdapter.getName()
            }
            deviceInfo.version = Build.VERSION.SDK_INT.toString()
            deviceInfo.channelId = "oppo"
            deviceInfo.imsi = ""
            deviceInfo.phoneBrand = Build.BRAND.toString()

            var model: String? = null
            // Prefers the MIUI device name; a null or empty result falls back to Build.MODEL.
            if (XiaomiPermissionUtilities.isMIUI()) {
                model = BaseUtils.getXiaomiDeviceName()
            }
            if (TextUtils.isEmpty(model)) {
                deviceInfo.phoneModel = Build.MODEL.toString()
            } else {
                deviceInfo.phoneModel = model
            }

            deviceInfo.baseOS = "Android"
            deviceInfo.branchOS = Build.MANUFACTURER
            deviceInfo.mainBoardName = Build.BOARD
            deviceInfo.hardwarePlatform = Build.HARDWARE
            deviceInfo.cpuFrame = Build.CPU_ABI
            deviceInfo.cpuCoreNum = CpuNum.getNumberOfCPUCores().toString()
            deviceInfo.cpuMaxFreq = CpuNum.getMaxCpuFreq()
            deviceInfo.cpuMinFreq = CpuNum.getMinCpuFreq()
            deviceInfo.androidVersion = Build.VERSION.RELEASE.toString() + "(" + CpuNum.getArchType(context) + ")"
            deviceInfo.sdkVersion = Build.VERSION.SDK_INT.toString()
            // Gives width*height in real pixels, for example 1080*2400.
            deviceInfo.resolvingPower = ViewUtils.getRealMaxWidth(context).toString() + "*" + ViewUtils.getRealMaxHeight(context).toString()
            deviceInfo.memory = ""
            deviceInfo.insideStorage = ""
            deviceInfo.screenPixelDensity = ViewUtils.getScreenPixelDensity(context).toString()
            deviceInfo.screenDensity = ViewUtils.getScreenDensity(context).toString()
            deviceInfo.frontCameraPixel = ""
            deviceInfo.postCameraPixel = ""
            deviceInfo.batteryCapacity = ""
            deviceInfo.batteryTech = ""

            val pm = context.packageManager
            if(pm!!.hasSystemFeature(PackageManager.FEATURE_NFC)){
                deviceInfo.nfc = "支持NFC"
            } else {
                deviceInfo.nfc = "不支持NFC"
            }
            deviceInfo.mac = CpuNum.getMac()
            deviceInfo.location = ""
            val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Without fine location permission the location stays empty; the last GPS fix is tried
            // first and the network provider only if GPS has none, and neither call requests a new
            // fix.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                var location: Location? = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                }
                if (location != null) {
                    deviceInfo.location = location!!.latitude.toString() + "," + location!!.longitude
                }
            }
            deviceInfo.firstUseApp = ""
            deviceInfo.blacklist = ""
            return deviceInfo
        } catch (e: Exception) {
            return deviceInfo
        }
    }

    /**
     * The date check runs on the caller's thread, and the upload result is applied only when the
     * call succeeds.
     */
    fun reportDevice(context: Context) {
        val deviceId = DataShare.getString("DEVICE_ID")
        // With no stored DEVICE_ID the date check is skipped, so every call reports until the
        // server has returned an identity.
        if (!TextUtils.isEmpty(deviceId)) {
            val reportTime = DataShare.getString("report_device_time", "0000-00-00")
            // The default 0000-00-00 sorts before any formatted day, so the first call goes ahead;
            // a stored value equal to today returns early.
            if (reportTime.compareTo(simpleDateFormat.format(System.currentTimeMillis())) >= 0) {
                return
            }
        }
        // Recorded before the upload starts, so once a device ID exists a failed upload is not
        // tried again on the same day.
        DataShare.putValue("report_device_time", simpleDateFormat.format(System.currentTimeMillis()))
        Thread(Runnable {
            // Takes the info from GlobalInfoManager, not from getDeviceInfo above.
            val deviceInfo = GlobalInfoManager.getInstance().getDeviceInfo(context)
            var result: DeviceInfoResult? = null
            try {
                val userDao = NoiseCheckerDatabase.get().getUserDao()
                val token = DataShare.getString("mirror_user_token_key", "")
                // The synchronous DAO lookup and execute() both block, so they run on this worker
                // thread.
                val user = userDao.getUserByTokenSync(token)
                if (user != null && !TextUtils.isEmpty(user.userId)) {
                    deviceInfo.userIdentify = user!!.userId
                }
                // Queued events are cleared as soon as they are attached, before the upload
                // outcome is known.
                val events = DataShare.getString("clock_events", "")
                if (!TextUtils.isEmpty(events)) {
                    deviceInfo?.event = events
                    DataShare.putValue("clock_events", "")
                }
                // A network error, a null body or a null result all throw here and are swallowed,
                // leaving result null.
                result = NetManager.getUserHttpService().uploadDeviceInfo(DataShare.getString("mirror_user_token_key", ""), GlobalInfoManager.getInstance().getGlobalParams(context), deviceInfo!!).execute().body()!!.result
            } catch (e: Exception) {
            }
            if (deviceInfo != null && result != null) {
                deviceInfo.deviceIdentify = result!!.deviceIdentify
                // Storing the server identity turns on the daily check for later calls and lets
                // getDeviceInfo include it.
                DataShare.putValue("DEVICE_ID", deviceInfo.deviceIdentify)
                GlobalInfoManager.getInstance().updateDeviceInfo(deviceInfo)
            }
        }).start()
    }
}
