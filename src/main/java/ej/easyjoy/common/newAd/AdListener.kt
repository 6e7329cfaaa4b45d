package ej.easyjoy.common.newAd

/**
 * Events of one ad request; every hook is a no-op, so callers override only what they need.
 */
open class AdListener {
    open fun adLoad() {}
    open fun adShow() {}
    open fun adClick() {}
    open fun adClose() {}
    open fun adError(error: String?) {}
}
