/*
 * Contract each ad network implements for AdManager2: it reports the id used as the registry key,
 * initializes asynchronously, and renders banner, native or interstitial ads.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

interface AdNetwork {
    fun getId(): String
    /**
     * The callback receives a success flag and an optional message; AdManager2 uses only the flag.
     */
    fun initialize(context: Context, appId: String, privacy: NmAdPrivacy, callback: (Boolean, String?) -> Unit)
    fun showBanner(context: Context, container: ViewGroup, slotId: String, timeoutMs: Int, callback: AdCallback): AdInstance?
    fun showNative(activity: Activity, container: ViewGroup, slotId: String, callback: AdCallback): AdInstance?
    fun showInterstitial(activity: Activity, slotId: String, callback: AdCallback): AdInstance?

    /**
     * 带超时时间的 banner 加载。
     */
    fun showBannerWithTimeout(activity: Activity, container: ViewGroup, slotId: String, timeoutMs: Int, callback: AdCallback): AdInstance?

    fun isReady(): Boolean
}
