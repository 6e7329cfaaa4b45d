package ej.easyjoy.common.newAd

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ads.AdManager2
import ads.NmAdSlot
import ads.gdt.GdtAdProvider
import app.ads.gromore.GroMoreAdapter
import ej.easyjoy.toolsoundtest.DataShare

/**
 * The app's ad facade over [AdManager2]: the "GM" and "TT" calls go to the GroMore network, the
 * "QQ" calls to the GDT network. Ads shown into a container are tracked in [ShownAds], and no ad
 * is requested while the VIP ad-hide switch (`ad_hide_state`) is on.
 */
class AdManager private constructor() {
    companion object {
        private val manager = AdManager()

        val instance: AdManager
            @JvmName("instance") get() = manager

        fun getInstance(): AdManager = manager
    }

    private val groMore = GroMoreAdapter(false)
    private val gdt = GdtAdProvider()

    /**
     * Starts both networks: GroMore with [appId], GDT with [adId].
     */
    fun initGMAdSdk(context: Context, appId: String, adId: String) {
        AdManager2.initialize(context, groMore, appId)
        AdManager2.initialize(context, gdt, adId)
    }

    /** The splash ad, shown into [container] until the network closes it. */
    fun showGMSplashAd(activity: Activity, container: ViewGroup, adId: String, listener: AdListener): AdHandle? {
        if (adsHidden(listener)) return null
        return AdManager2.showBannerWithTimeout(activity, container, NmAdSlot(groMore.getId(), adId), listener.toNm())
            .wrap().tracked(container)
    }

    fun showGMNativeAd(activity: Activity, container: ViewGroup, adId: String, listener: AdListener): AdHandle? {
        if (adsHidden(listener)) return null
        return AdManager2.showNative(activity, container, NmAdSlot(groMore.getId(), adId), listener.toNm())
            .wrap().tracked(container)
    }

    fun showTTNativeAd(activity: Activity, container: ViewGroup, adId: String, listener: AdListener): AdHandle? =
        showGMNativeAd(activity, container, adId, listener)

    fun showQQNativeAd(activity: Activity, container: ViewGroup, adId: String, listener: AdListener): AdHandle? {
        if (adsHidden(listener)) return null
        return AdManager2.showNative(activity, container, NmAdSlot(gdt.getId(), adId), listener.toNm())
            .wrap().tracked(container)
    }

    fun showGMBannerAd(activity: Activity, container: ViewGroup, adId: String, listener: AdListener): AdHandle? {
        if (adsHidden(listener)) return null
        return AdManager2.showBanner(activity, container, NmAdSlot(groMore.getId(), adId), listener.toNm())
            .wrap().tracked(container)
    }

    fun showGMInterstitialAd(activity: Activity, adId: String, listener: AdListener): AdHandle? {
        if (adsHidden(listener)) return null
        return AdManager2.showInterstitial(activity, NmAdSlot(groMore.getId(), adId), listener.toNm()).wrap()
    }

    /** Whether the menus show their ad entry: not while ads are hidden. */
    fun showAdForAuditing(activity: Activity): Boolean = !DataShare.getBooleanValue("ad_hide_state", false)

    /** Destroys every ad shown into a container so far. */
    fun hideShownAds() = ShownAds.hideAll()

    private fun adsHidden(listener: AdListener): Boolean {
        if (!DataShare.getBooleanValue("ad_hide_state", false)) return false
        listener.adError("ads hidden")
        return true
    }
}
