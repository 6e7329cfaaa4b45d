package ej.easyjoy.common.newAd

import ads.AdInstance

/**
 * Thin wrapper around an [AdInstance] handle; [release] destroys the ad.
 */
class AdHandle internal constructor(internal val handle: AdInstance) {
    /**
     * ShownAds may still list this handle after release, until hideAll or detach.
     */
    fun release() = handle.destroy()
}
