package ej.easyjoy.common.newAd

import android.content.Context
import com.umeng.commonsdk.UMConfigure

/**
 * Analytics start-up: [preInitUmSdk] on every launch (collects nothing), [initUMSDK] once the
 * user has agreed to the privacy policy.
 */
class EasyJoyManager private constructor() {
    companion object {
        private val manager = EasyJoyManager()

        fun getInstance(): EasyJoyManager = manager
    }

    fun preInitUmSdk(context: Context, appKey: String, channel: String) {
        UMConfigure.preInit(context, appKey, channel)
    }

    fun initUMSDK(context: Context, appKey: String, channel: String) {
        UMConfigure.submitPolicyGrantResult(context, true)
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
