/*
 * Answers the SDK's privacy questions from a PrivacyConfig. Each permission query returns the
 * matching switch, identifiers are supplied as null, and message access is always refused.
 */
package app.ads.gromore

import ads.PrivacyConfig
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig

class PrivacyController(
	private val privacy: PrivacyConfig,
) : TTCustomController() {
	override fun isCanUseWifiState() = privacy.wifiState

	override fun getMacAddress(): String? = null

	override fun getDevImei(): String? = null

	override fun getDevOaid(): String? = null

	override fun isCanUsePhoneState() = privacy.phoneState

	override fun getAndroidId(): String? = null

	/**
	 * OAID permission for mediation comes from its own config object, using privacy.oaid.
	 */
	override fun getMediationPrivacyConfig(): IMediationPrivacyConfig {
		return object : MediationPrivacyConfig() {
			override fun isCanUseOaid() = privacy.oaid
		}
	}

	override fun getTTLocation(): LocationProvider? = null

	override fun isCanUseLocation() = privacy.location

	override fun isCanUsePermissionRecordAudio() = privacy.recordAudio

	override fun isCanUseWriteExternal() = privacy.writeStorage

	/**
	 * alist follows the installed-apps switch.
	 */
	override fun alist() = privacy.installedApps

	override fun isCanUseMessage() = false

	override fun isCanUseAndroidId() = privacy.androidId

	/**
	 * Extra keys are delegated to PrivacyMapper.
	 */
	override fun userPrivacyConfig(): Map<String, Any?> = PrivacyMapper.buildPrivacyMap(privacy)
}
