@file:JvmName("AdHandleKt")

package ej.easyjoy.common.newAd

import android.view.ViewGroup
import ads.AdInstance

/**
 * Wraps the handle in an [AdHandle], or returns null when there is none.
 */
internal fun AdInstance?.wrap(): AdHandle? = this?.let { AdHandle(it) }

/**
 * Registers the ad with [ShownAds] under [container], then hands the
 * handle back for chaining.
 */
fun AdHandle?.tracked(container: ViewGroup): AdHandle? {
    // A null receiver registers nothing and returns null, so calls still chain when there is no
    // ad.
    this?.let { ShownAds.track(container, it.handle) }
    return this
}
