/*
 * Converts PrivacyConfig flags into the maps the GDT global settings take. Several keys share one
 * flag: networkInfo, wifiState and oaid each control three keys, and installedApps controls two.
 */
package ads.gdt

import ads.PrivacyConfig
import java.util.HashMap

object PrivacyMapper {
    fun buildPrivacyInfo(p: PrivacyConfig): HashMap<String, Boolean> = hashMapOf(
        "mac_address" to p.macAddress,
        "android_id" to p.androidId,
        "device_id" to p.phoneState,
        "cell_id" to p.networkInfo,
        "netop" to p.networkInfo,
        "mipaddr" to p.networkInfo,
        "wipaddr" to p.wifiState,
        "ssid" to p.wifiState,
        "bssid" to p.wifiState,
        "oaid" to p.oaid,
        "taid" to p.oaid,
        "caes" to p.oaid
    )

    fun buildConvOptimizeInfo(p: PrivacyConfig): HashMap<String, Boolean> = hashMapOf(
        "hieib" to p.installedApps,
        "soate" to p.installedApps
    )

    fun buildExtraUserData(p: PrivacyConfig): HashMap<String, String> = hashMapOf(
        "sensor_ts" to if (p.sensors) "1" else "0"
    )
}
