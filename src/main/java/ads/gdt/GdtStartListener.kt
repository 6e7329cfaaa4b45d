/*
 * Adapts the SDK's start listener to the (success, message) callback that initialize passes in.
 */
package ads.gdt

import com.qq.e.comm.managers.GDTAdSdk

class GdtStartListener(
    private val done: (Boolean, String?) -> Unit
) : GDTAdSdk.OnStartListener {
    /**
     * A null exception yields the message "start failed".
     */
    override fun onStartFailed(e: Exception?) = done(false, e?.toString() ?: "start failed")

    override fun onStartSuccess() = done(true, "")
}
