/*
 * Listener with no-op defaults; override only the events you need.
 */
package ads

open class AdCallback {
    open fun onLoaded() {}
    open fun onShow() {}
    open fun onClick() {}
    open fun onClose() {}
    open fun onError(code: Int, message: String) {}
}
