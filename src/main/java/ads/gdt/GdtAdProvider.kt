/*
 * Connects the shared ad interface to the GDT SDK. initialize applies the privacy flags to the
 * SDK's global settings, then inits and starts the SDK. Each show method builds one ad wrapper,
 * starts its load and returns it so the caller can destroy it later. Load results reach the caller
 * only through the AdCallback, not through the returned instance.
 */
package ads.gdt

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ads.AdCallback
import ads.AdInstance
import ads.AdNetwork
import ads.PrivacyConfig
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

/**
 * Tencent GDT ad provider.
 */
class GdtAdProvider : AdNetwork {
    override fun getId(): String = "gdt"
    /**
     * Never changes after construction, so isReady returns true for every instance.
     */
    private val enabled: Boolean = true

    override fun isReady(): Boolean = enabled

    override fun initialize(
        context: Context,
        appId: String,
        privacy: PrivacyConfig,
        done: (Boolean, String?) -> Unit
    ) {
        // Runs first, so the global settings are in place before initWithoutStart and start are
        // called.
        applyPrivacy(privacy)
        GDTAdSdk.initWithoutStart(context, appId)
        // done fires later from the listener, with true on success or false plus a message on
        // failure.
        GDTAdSdk.start(GdtStartListener(done))
    }

    override fun showNative(activity: Activity, container: ViewGroup, slotId: String, callback: AdCallback): AdInstance {
        return GdtBannerAd(activity, container, slotId, callback).also {
            it.loadAd()
        }
    }

    override fun showBanner(
        context: Context,
        container: ViewGroup,
        slotId: String,
        timeoutMs: Int,
        callback: AdCallback
    ): AdInstance {
        return GdtNativeExpressAd(context, container, slotId, callback).also {
            it.loadAd()
        }
    }

    override fun showBannerWithTimeout(
        activity: Activity,
        container: ViewGroup,
        slotId: String,
        timeoutMs: Int,
        callback: AdCallback
    ): AdInstance {
        return GdtSplashAd(activity, container, slotId, timeoutMs, callback).also {
            it.fetchAd()
        }
    }

    override fun showInterstitial(activity: Activity, slotId: String, callback: AdCallback): AdInstance {
        return GdtInterstitialAd(activity, slotId, fullScreen = true, callback = callback).also {
            it.loadAd()
        }
    }

    companion object {
        fun applyPrivacy(privacy: PrivacyConfig) {
            // The strategy-agreement flag is always set to true; the remaining calls forward
            // individual config fields or maps built from them.
            GlobalSetting.setAgreePrivacyStrategy(true)
            GlobalSetting.setAgreeReadPrivacyInfo(PrivacyMapper.buildPrivacyInfo(privacy))
            GlobalSetting.setAgreeReadAndroidId(privacy.androidId)
            GlobalSetting.setAgreeReadDeviceId(privacy.phoneState)
            GlobalSetting.setEnableCollectAppInstallStatus(privacy.installedApps)
            GlobalSetting.setConvOptimizeInfo(PrivacyMapper.buildConvOptimizeInfo(privacy))
            GlobalSetting.setExtraUserData(PrivacyMapper.buildExtraUserData(privacy))
        }
    }
}
