/*
 * Keeps one shared pay-state object across the app. registerCallback creates it lazily under a
 * class lock, callback reads it back, and unregisterCallback drops it, so the next register builds
 * a fresh instance. Until someone sets payState to isPaySuccess, a new instance reports
 * isPayError.
 */
package ej.easyjoy.noisechecker.cn.wxapi

class PayCallback {

    /**
     * 0，支付成功
     * 1，支付错误
     */
    @get:JvmName("isPayState")
    var payState = isPayError

    /**
     * 需支付订单信息
     */
    private var orderInfo: String? = null

    fun getOrderInfo(): String? = orderInfo

    fun setOrderInfo(orderInfo: String) {
        this.orderInfo = orderInfo
    }

    companion object {
        /**
         * 支付成功
         */
        const val isPaySuccess = 0
        /**
         * 支付错误
         */
        const val isPayError = 1

        private var payCallback: PayCallback? = null

        val callback: PayCallback?
            get() = payCallback

        fun registerCallback() {
            // The check runs both outside and inside the lock, so concurrent callers create one
            // instance and later calls keep the existing object and its state.
            if (payCallback == null) {
                synchronized(PayCallback::class) {
                    if (payCallback == null) {
                        payCallback = PayCallback()
                    }
                }
            }
        }

        fun unregisterCallback() {
            payCallback = null
        }
    }

}
