/*
 * Holds ad unit, app and analytics identifiers as compile-time constants in the companion, grouped
 * by the prefix in each name. The class has no state or behavior, so callers read the constants
 * directly without an instance.
 */
package ej.easyjoy.toolsoundtest.newAd

class NoiseAdManager {

    companion object {

        const val SPLASH_GROMORE_AD_ID = "YOUR_SPLASH_GROMORE_AD_ID"
        const val BANNER_GROMORE_AD_ID = "YOUR_BANNER_GROMORE_AD_ID"
        const val INTERSTITIAL_GROMORE_AD_ID = "YOUR_INTERSTITIAL_GROMORE_AD_ID"
        const val FULLSCREEN_VIDEO_GROMORE_AD_ID = "YOUR_FULLSCREEN_VIDEO_GROMORE_AD_ID"
        const val NATIVE_GROMORE_AD_ID = "YOUR_NATIVE_GROMORE_AD_ID"

        const val TT_AD_APP_ID = "YOUR_TT_AD_APP_ID"
        const val NATIVE_TT_AD_ID = "YOUR_NATIVE_TT_AD_ID"

        const val QQ_AD_APP_ID = "YOUR_QQ_AD_APP_ID"
        const val NATIVE_QQ_AD_ID = "YOUR_NATIVE_QQ_AD_ID"

        const val UM_ID = "YOUR_UM_ID"
        const val UM_CHANNEL = "Umeng"
    }
}
