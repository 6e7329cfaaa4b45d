/*
 * Adapts the ad SDK to the app's AdNetwork interface. initialize configures the SDK with the app
 * id, mediation on, debug off, the multi-process flag and a PrivacyController built from the
 * PrivacyConfig. It then starts the SDK and reports the result through the callback. Each show
 * method builds a loader, starts its load and returns it as an AdInstance, whose destroy the
 * caller uses to release the ad.
 */
package app.ads.gromore

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ads.AdCallback
import ads.AdInstance
import ads.AdNetwork
import ads.PrivacyConfig
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲 GroMore 适配器
 */
class GroMoreAdapter(
	private val supportMultiProcess: Boolean,
) : AdNetwork {
	private var _started = false

	override fun getId() = "gromore"

	override fun isReady() = _started

	override fun initialize(context: Context, appId: String, privacy: PrivacyConfig, callback: (ok: Boolean, error: String?) -> Unit) {
		TTAdSdk.init(
			context,
			TTAdConfig.Builder()
				.appId(appId)
				.useMediation(true)
				.debug(false)
				.supportMultiProcess(supportMultiProcess)
				.customController(PrivacyController(privacy))
				.build()
		)
		TTAdSdk.start(object : TTAdSdk.Callback {
			override fun success() {
				// Success reports an empty error string rather than null.
				callback.invoke(true, "")
			}

			override fun fail(code: Int, msg: String?) {
				callback.invoke(false, "$code ${msg.orEmpty()}")
			}
		})
	}

	/**
	 * Banners are served as feed ads through FeedAdLoader, sized by sizeSpec.
	 */
	override fun showBanner(
		context: Context,
		container: ViewGroup,
		slotId: String,
		sizeSpec: Int,
		callback: AdCallback
	): AdInstance {
		val instance = FeedAdLoader(context, container, slotId, sizeSpec, callback)
		instance.loadAd()
		return instance
	}

	/**
	 * Native requests use the express banner loader.
	 */
	override fun showNative(
		activity: Activity,
		container: ViewGroup,
		slotId: String,
		callback: AdCallback
	): AdInstance {
		val instance = BannerAdLoader(activity, container, slotId, callback)
		instance.loadAd()
		return instance
	}

	override fun showInterstitial(
		activity: Activity,
		slotId: String,
		callback: AdCallback
	): AdInstance {
		val instance = FullScreenVideoLoader(activity, slotId, callback)
		instance.loadAd()
		return instance
	}

	/**
	 * The timed banner is a splash ad, and timeoutMs is passed to the splash load.
	 */
	override fun showBannerWithTimeout(
		activity: Activity,
		container: ViewGroup,
		slotId: String,
		timeoutMs: Int,
		callback: AdCallback
	): AdInstance {
		val instance = SplashAdLoader(activity, container, slotId, timeoutMs, callback)
		instance.loadAd()
		return instance
	}

	companion object
}
