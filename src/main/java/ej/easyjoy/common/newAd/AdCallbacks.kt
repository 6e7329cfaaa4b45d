package ej.easyjoy.common.newAd

import ads.AdCallback

/**
 * Builds an [AdCallback] that forwards its events to this [AdListener].
 *
 * With [showOnLoad], `adShow` is fired right after `adLoad` instead of
 * from the show callback.
 */
fun AdListener.toNm(showOnLoad: Boolean = false): AdCallback = object : AdCallback() {
    override fun onLoaded() {
        adLoad()
        if (showOnLoad) adShow()
    }
    override fun onShow() {
        // Skipped when showOnLoad is set, so adShow is not fired twice.
        if (!showOnLoad) adShow()
    }
    override fun onClick() = adClick()
    override fun onClose() = adClose()
    // The error code is dropped; only the message reaches adError.
    override fun onError(code: Int, message: String) = adError(message)
}
