/*
 * Loads a splash ad sized to the container and shows it once it is rendered. loadAd uses the
 * container's measured size, falling back to the screen size when the container has no size yet,
 * and passes timeout to the SDK. Load and render failures go to onError. A rendered ad goes to
 * showAd, which forwards show, click and close events and attaches the splash view.
 */
package app.ads.gromore

import android.app.Activity
import android.view.ViewGroup
import ads.AdCallback
import ads.AdInstance
import ads.AdViews
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

class SplashAdLoader(
	private val activity: Activity,
	private val container: ViewGroup,
	private val slotId: String,
	private val timeout: Int,
	private val callback: AdCallback,
) : AdInstance {
	private var splashAd: CSJSplashAd? = null
	private var isDestroyed = false

	private fun showAd(ad: CSJSplashAd) {
		// A render that arrives after destroy is released rather than shown.
		if (isDestroyed) {
			ad.mediationManager?.destroy()
			return
		}
		splashAd = ad
		ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
			override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
				callback.onShow()
			}

			override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
				callback.onClick()
			}

			override fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int) {
				callback.onClose()
			}
		})
		val adView = ad.splashView ?: return callback.onError(-10003, "no splash view")
		callback.onLoaded()
		AdViews.attachView(container, adView)
	}

	fun loadAd() {
		val metrics = activity.resources.displayMetrics
		TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(
			AdSlot.Builder()
				.setCodeId(slotId)
				.setImageAcceptedSize(
					if (container.width > 0) container.width else metrics.widthPixels,
					if (container.height > 0) container.height else metrics.heightPixels
				)
				.build(),
			object : TTAdNative.CSJSplashAdListener {
				// Load success is ignored because the ad is shown only after its render succeeds.
				override fun onSplashLoadSuccess(ad: CSJSplashAd?) = Unit

				override fun onSplashLoadFail(error: CSJAdError) {
					callback.onError(error.code, error.msg.orEmpty())
				}

				override fun onSplashRenderSuccess(splash: CSJSplashAd) {
					showAd(splash)
				}

				override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError) {
					callback.onError(error.code, error.msg.orEmpty())
				}
			},
			timeout
		)
	}

	override fun destroy() {
		isDestroyed = true
		// Clears every child of the container, not just the splash view.
		container.removeAllViews()
		splashAd?.mediationManager?.destroy()
		splashAd = null
	}
}
