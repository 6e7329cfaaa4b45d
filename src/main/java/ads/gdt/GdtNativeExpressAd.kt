/*
 * Requests one GDT native express ad at full width with automatic height, then renders it and
 * attaches it to the container when it arrives. The listener, adView and destroyed share state.
 * adView holds the currently attached ad view. destroyed, once set by destroy, makes any ad that
 * arrives later be released instead of shown. Video in the ad autoplays muted and only on Wi-Fi,
 * as set in init before any load.
 */
package ads.gdt

import android.content.Context
import android.view.ViewGroup
import ads.AdCallback
import ads.AdInstance
import ads.AdViews
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

class GdtNativeExpressAd(
    context: Context,
    private val container: ViewGroup,
    slotId: String,
    private val callback: AdCallback
) : AdInstance {

    private val nativeAd = NativeExpressAD(context, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
        slotId, object : NativeExpressAD.NativeExpressADListener {
            override fun onNoAD(error: AdError) {
                callback.onError(error.errorCode, error.errorMsg.orEmpty())
            }

            override fun onADLoaded(ads: MutableList<NativeExpressADView>) {
                // An empty result list is reported as error -10003 instead of being treated as a
                // load.
                val expressAd = ads.firstOrNull() ?: return callback.onError(-10003, "empty list")
                if (destroyed) {
                    expressAd.destroy()
                    return
                }

                // Releases a view left from an earlier load, so adView only ever refers to the
                // latest ad.
                adView?.destroy()
                adView = expressAd
                expressAd.render()
                AdViews.attachView(container, expressAd)
                callback.onLoaded()
            }

            override fun onRenderFail(ad: NativeExpressADView) {
                callback.onError(-10003, "render failed")
            }

            override fun onRenderSuccess(ad: NativeExpressADView) {
                // no-op
            }

            override fun onADExposure(ad: NativeExpressADView) {
                callback.onShow()
            }

            override fun onADClicked(ad: NativeExpressADView) {
                callback.onClick()
            }

            override fun onADClosed(ad: NativeExpressADView) {
                destroy()
                callback.onClose()
            }

            override fun onADLeftApplication(ad: NativeExpressADView) {
                // no-op
            }
        })

    private var adView: NativeExpressADView? = null
    private var destroyed = false

    init {
        nativeAd.setVideoOption(VideoOption.Builder()
            .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
            .setAutoPlayMuted(true)
            .build())
    }

    override fun destroy() {
        // Set even when no view is attached yet, so an ad still in flight is discarded on arrival.
        destroyed = true
        val expressView = adView ?: return
        adView = null
        container.removeView(expressView)
        expressView.destroy()
    }

    fun loadAd() {
        nativeAd.loadAD(1)
    }
}
