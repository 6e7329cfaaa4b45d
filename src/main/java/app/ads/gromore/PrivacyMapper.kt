/*
 * Turns a PrivacyConfig into a string-keyed map of "1"/"0" flags that the SDK reads as user
 * privacy settings. Several keys share one switch; for example, networkInfo true sets mcod, netop
 * and mipaddr all to "1".
 */
package app.ads.gromore

import ads.PrivacyConfig

object PrivacyMapper {
	private fun Boolean.toFlag(): String = if (this) "1" else "0"

	fun buildPrivacyMap(privacy: PrivacyConfig): HashMap<String, Any?> {
		return hashMapOf(
			"mcod" to privacy.networkInfo.toFlag(),
			"netop" to privacy.networkInfo.toFlag(),
			"mipaddr" to privacy.networkInfo.toFlag(),
			"wipaddr" to privacy.wifiState.toFlag(),
			"taid" to privacy.oaid.toFlag(),
			"motion_info" to privacy.sensors.toFlag(),
			"installUninstallListen" to privacy.installedApps.toFlag(),
			"soate" to privacy.installedApps.toFlag(),
		)
	}
}
