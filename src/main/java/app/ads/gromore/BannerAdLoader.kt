/*
 * Loads one express banner ad and shows it in the given container. loadAd asks the SDK for the
 * slot at screen width, and the load listener passes the first ad to showAd. showAd forwards
 * click, show, render-fail and dislike events to the AdCallback, reports onLoaded and attaches the
 * ad's view. destroy sets isDestroyed, so a load that finishes later is dropped.
 */
package app.ads.gromore

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ads.AdCallback
import ads.AdInstance
import ads.AdViews
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class BannerAdLoader(
	private val activity: Activity,
	private val container: ViewGroup,
	private val slotId: String,
	private val callback: AdCallback,
) : AdInstance {
	private var expressAd: TTNativeExpressAd? = null
	private var isDestroyed = false

	private fun showAd(ad: TTNativeExpressAd) {
		// A load that finishes after destroy is released instead of being attached.
		if (isDestroyed) {
			ad.destroy()
			return
		}
		expressAd?.destroy()
		expressAd = ad
		ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
			override fun onAdClicked(view: View?, type: Int) {
				callback.onClick()
			}

			override fun onAdShow(view: View?, type: Int) {
				callback.onShow()
			}

			override fun onRenderFail(view: View?, msg: String?, code: Int) {
				callback.onError(code, msg.orEmpty())
			}

			override fun onRenderSuccess(view: View?, width: Float, height: Float) = Unit
		})
		ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
			override fun onSelected(position: Int, value: String?, enforce: Boolean) {
				// A dislike choice removes and releases the ad before onClose is reported.
				destroy()
				callback.onClose()
			}

			override fun onCancel() = Unit

			override fun onShow() = Unit
		})
		// Without an ad view the load ends with onError, not onLoaded.
		val adView = ad.expressAdView ?: return callback.onError(-10003, "no banner view")
		callback.onLoaded()
		AdViews.attachView(container, adView)
	}

	fun loadAd() {
		TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(
			AdSlot.Builder()
				.setCodeId(slotId)
				.setImageAcceptedSize(AdViews.getScreenWidth(activity), -2)
				.build(),
			object : TTAdNative.NativeExpressAdListener {
				override fun onError(code: Int, msg: String?) {
					callback.onError(code, msg.orEmpty())
				}

				override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) {
					// A null or empty result is reported as an error.
					list?.firstOrNull()?.let(::showAd) ?: callback.onError(-10003, "empty list")
				}
			}
		)
	}

	override fun destroy() {
		isDestroyed = true
		expressAd?.let {
			expressAd = null
			it.expressAdView?.let { view -> container.removeView(view) }
			it.destroy()
		}
	}
}
