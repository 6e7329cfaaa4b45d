/*
 * Loads a muted full-screen video ad and shows it over the activity once it is cached. The load
 * callback only stores the ad. The cached callback passes that ad, or the stored one when the SDK
 * gives null, to showAd. showAd forwards show, click and close to the AdCallback, reports onLoaded
 * and shows the video.
 */
package app.ads.gromore

import android.app.Activity
import ads.AdCallback
import ads.AdInstance
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

class FullScreenVideoLoader(
	private val activity: Activity,
	private val slotId: String,
	private val callback: AdCallback,
) : AdInstance {
	private var fullScreenAd: TTFullScreenVideoAd? = null
	private var isDestroyed = false
	/**
	 * Guards against showing twice if the cached callback fires more than once.
	 */
	private var isLoaded = false

	private fun showAd(ad: TTFullScreenVideoAd?) {
		// Nothing is shown, and no callback is made, for a missing ad, a second call, a destroyed
		// loader or a finishing activity.
		if (ad == null || isLoaded || isDestroyed || activity.isFinishing) return
		isLoaded = true
		fullScreenAd = ad
		ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
			override fun onAdShow() {
				callback.onShow()
			}

			override fun onAdVideoBarClick() {
				callback.onClick()
			}

			override fun onAdClose() {
				callback.onClose()
			}

			override fun onVideoComplete() = Unit

			override fun onSkippedVideo() = Unit
		})
		callback.onLoaded()
		ad.showFullScreenVideoAd(activity)
	}

	fun loadAd() {
		TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(
			AdSlot.Builder()
				.setCodeId(slotId)
				.setOrientation(1)
				.setMediationAdSlot(
					MediationAdSlot.Builder()
						.setMuted(true)
						.setVolume(0f)
						.setBidNotify(true)
						.build()
				)
				.build(),
			object : TTAdNative.FullScreenVideoAdListener {
				override fun onError(code: Int, msg: String?) {
					callback.onError(code, msg.orEmpty())
				}

				override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
					// An ad that arrives after destroy is released right away.
					if (isDestroyed) {
						ad?.mediationManager?.destroy()
						return
					}
					fullScreenAd = ad
				}

				override fun onFullScreenVideoCached() = Unit

				override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
					showAd(ad ?: fullScreenAd)
				}
			}
		)
	}

	override fun destroy() {
		isDestroyed = true
		fullScreenAd?.mediationManager?.destroy()
		fullScreenAd = null
	}
}
