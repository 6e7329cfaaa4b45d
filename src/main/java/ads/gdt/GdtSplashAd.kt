/*
 * Fetches a GDT splash ad without showing it. Once it loads, the container is cleared and the ad
 * is shown full screen inside it. fetchDelay goes straight to the SDK constructor. The destroyed
 * flag, set by destroy, stops a late-loading ad from being reported or presented.
 */
package ads.gdt

import android.app.Activity
import android.view.ViewGroup
import ads.AdCallback
import ads.AdInstance
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

class GdtSplashAd(
    activity: Activity,
    private val container: ViewGroup,
    slotId: String,
    fetchDelay: Int,
    private val callback: AdCallback
) : AdInstance {

    private var destroyed = false

    private val splashAD = SplashAD(activity, slotId, object : SplashADListener {
        override fun onADDismissed() {
            callback.onClose()
        }

        override fun onNoAD(error: AdError) {
            callback.onError(error.errorCode, error.errorMsg.orEmpty())
        }

        override fun onADPresent() {
            // no-op
        }

        override fun onADClicked() {
            callback.onClick()
        }

        override fun onADLoaded(expireTimestamp: Long) {
            // An ad that finishes loading after destroy is ignored, so neither onLoaded nor the
            // display step runs.
            if (destroyed) return
            callback.onLoaded()
            presentAd()
        }

        override fun onADExposure() {
            callback.onShow()
        }

        override fun onADTick(tick: Long) {
            // no-op
        }
    }, fetchDelay)

    private fun presentAd() {
        // Clears whatever the container held, so the splash is its only content.
        container.removeAllViews()
        splashAD.showFullScreenAd(container)
    }

    fun fetchAd() {
        splashAD.fetchFullScreenAdOnly()
    }

    override fun destroy() {
        destroyed = true
        container.removeAllViews()
    }
}
