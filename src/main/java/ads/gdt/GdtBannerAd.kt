/*
 * Wraps a GDT unified banner view. Construction creates the view with a listener that forwards SDK
 * events to AdCallback. loadAd attaches the view to the container at a fixed aspect ratio and
 * requests an ad, and destroy detaches and releases it. bannerView becomes null once destroyed,
 * which turns later loadAd and destroy calls into no-ops.
 */
package ads.gdt

import android.app.Activity
import android.view.ViewGroup
import ads.AdCallback
import ads.AdInstance
import ads.AdViews
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

class GdtBannerAd(
    private val activity: Activity,
    private val container: ViewGroup,
    slotId: String,
    private val callback: AdCallback
) : AdInstance {

    private var bannerView: UnifiedBannerView? = UnifiedBannerView(activity, slotId,
        object : UnifiedBannerADListener {
            override fun onADReceive() {
                callback.onLoaded()
            }

            override fun onADExposure() {
                callback.onShow()
            }

            override fun onADClosed() {
                // Releases the view before reporting close, so the container no longer holds it
                // when onClose runs.
                destroy()
                callback.onClose()
            }

            override fun onADClicked() {
                callback.onClick()
            }

            override fun onADLeftApplication() {
                // no-op
            }

            override fun onNoAD(error: AdError) {
                callback.onError(error.errorCode, error.errorMsg.orEmpty())
            }
        }
    )

    fun loadAd() {
        val view = bannerView ?: return
        val width = AdViews.getScreenWidth(activity)
        // Height is width divided by 6.4, rounded; a 1080-pixel-wide screen gives 168.75, which
        // rounds to 169.
        val height = Math.round(width / 6.4f)
        AdViews.attachView(container, view, ViewGroup.LayoutParams(width, height))
        view.loadAD()
    }

    override fun destroy() {
        val view = bannerView ?: return
        // Cleared first so a repeated destroy, including the one from onADClosed, returns early.
        bannerView = null
        container.removeView(view)
        view.destroy()
    }
}
