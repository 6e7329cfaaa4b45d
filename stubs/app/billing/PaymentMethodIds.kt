// Stand-in for the in-house billing library (app.billing), which can't be had: reads the
// channel's ids out of an order payload (a JSON object sent by the billing service).
package app.billing

import org.json.JSONObject

object PaymentMethodIds {
    /** The WeChat prepay id, or null when the payload holds none. */
    fun parseWechatId(payload: String): String? = field(payload, "prepay_id")

    /** The Alipay order string, or null when the payload holds none. */
    fun parseAlipayOrder(payload: String): String? = field(payload, "order_info")

    private fun field(payload: String, key: String): String? =
        runCatching { JSONObject(payload).optString(key) }.getOrNull()?.ifEmpty { null }
}
