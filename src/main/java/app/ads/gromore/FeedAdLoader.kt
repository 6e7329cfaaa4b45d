/*
 * Loads one feed ad with muted media and renders it into the given container. The width comes from
 * AdViews.resolveWidth for sizeSpec. The first loaded ad goes to showAd, which keeps it in feedAd,
 * forwards events to the AdCallback and calls render. The view is attached only in
 * onRenderSuccess, so onLoaded follows a completed render, not the load.
 */
package app.ads.gromore

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ads.AdCallback
import ads.AdInstance
import ads.AdViews
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

class FeedAdLoader(
	private val context: Context,
	private val container: ViewGroup,
	private val slotId: String,
	private val sizeSpec: Int,
	private val callback: AdCallback,
) : AdInstance {
	private var feedAd: TTFeedAd? = null
	private var isDestroyed = false

	private fun showAd(ad: TTFeedAd) {
		if (isDestroyed) {
			ad.destroy()
			return
		}
		// Any earlier ad is released, so at most one is held.
		feedAd?.destroy()
		feedAd = ad
		ad.setExpressRenderListener(object : MediationExpressRenderListener {
			override fun onAdClick() {
				callback.onClick()
			}

			override fun onAdShow() {
				callback.onShow()
			}

			override fun onRenderFail(view: View?, msg: String?, code: Int) {
				callback.onError(code, msg.orEmpty())
			}

			override fun onRenderSuccess(view: View?, width: Float, height: Float, raw: Boolean) {
				// A render that finishes after destroy, or after another ad has replaced this one,
				// is ignored.
				if (isDestroyed || feedAd !== ad) return
				val adView = ad.adView ?: return callback.onError(-10003, "no feed view")
				callback.onLoaded()
				AdViews.attachView(container, adView)
			}
		})
		ad.render()
	}

	fun loadAd() {
		TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(
			AdSlot.Builder()
				.setCodeId(slotId)
				.setImageAcceptedSize(AdViews.resolveWidth(context, container, sizeSpec), 0)
				.setAdCount(1)
				.setMediationAdSlot(
					MediationAdSlot.Builder()
						.setMuted(true)
						.build()
				)
				.build(),
			object : TTAdNative.FeedAdListener {
				override fun onError(code: Int, msg: String?) {
					callback.onError(code, msg.orEmpty())
				}

				override fun onFeedAdLoad(list: MutableList<TTFeedAd>?) {
					// Only the first ad is used; a null or empty list becomes an error.
					list?.firstOrNull()?.let(::showAd) ?: callback.onError(-10003, "empty list")
				}
			}
		)
	}

	override fun destroy() {
		isDestroyed = true
		feedAd?.let {
			feedAd = null
			it.adView?.let { view -> container.removeView(view) }
			it.destroy()
		}
	}
}
