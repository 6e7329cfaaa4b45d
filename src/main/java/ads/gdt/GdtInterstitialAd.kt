/*
 * Loads a GDT unified interstitial and shows it as soon as it arrives. fullScreen picks both the
 * load call and the show call. The SDK object is created lazily on first use, in loadAd or
 * destroy, and its listener reaches back into that same lazy property to show the ad. The closed
 * flag, set by destroy, stops an ad that arrives afterwards from being reported or shown.
 */
package ads.gdt

import android.app.Activity
import ads.AdCallback
import ads.AdInstance
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError

class GdtInterstitialAd(
    private val activity: Activity,
    slotId: String,
    private val fullScreen: Boolean,
    private val callback: AdCallback
) : AdInstance {

    private var closed = false

    private val interstitialAD: UnifiedInterstitialAD by lazy { UnifiedInterstitialAD(activity, slotId,
        object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                // Skips both the onLoaded report and showing when destroy has already run or the
                // activity is finishing.
                if (!closed && !activity.isFinishing) {
                    callback.onLoaded()
                    if (fullScreen) {
                        interstitialAD.showFullScreenAD(activity)
                    } else {
                        interstitialAD.show()
                    }
                }
            }

            override fun onVideoCached() {
                // no-op
            }

            override fun onNoAD(error: AdError) {
                callback.onError(error.errorCode, error.errorMsg.orEmpty())
            }

            override fun onADOpened() {
                // no-op
            }

            override fun onADExposure() {
                callback.onShow()
            }

            override fun onADClicked() {
                callback.onClick()
            }

            override fun onADLeftApplication() {
                // no-op
            }

            override fun onADClosed() {
                callback.onClose()
            }

            override fun onRenderSuccess() {
                // no-op
            }

            override fun onRenderFail() {
                // Render failure has no SDK error object, so it is reported with the fixed code
                // -10003.
                callback.onError(-10003, "render failed")
            }
        }) }

    override fun destroy() {
        // Makes a second call a no-op, so close and destroy reach the SDK object at most once.
        if (closed) return
        closed = true
        interstitialAD.close()
        interstitialAD.destroy()
    }

    fun loadAd() {
        if (fullScreen) {
            interstitialAD.loadFullScreenAD()
        } else {
            interstitialAD.loadAD()
        }
    }
}
