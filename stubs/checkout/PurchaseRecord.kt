// Stand-in for the in-house checkout library, which can't be had: one purchase the billing service
// (here the stand-in server, stubs/standin/BillingEndpoints) holds for the signed-in user.
package checkout

import org.json.JSONObject

class PurchaseRecord(
    private val id: String,
    private val type: String,
    private val sku: String,
    private val name: String?,
    private val note: String?,
    private val orderId: String?,
    private val purchaseToken: String?,
    private val startsAt: Long,
    private val expiresAt: Long,
) {
    fun id(): String = id
    fun type(): String = type
    fun sku(): String = sku
    fun name(): String? = name
    fun note(): String? = note
    fun orderId(): String? = orderId
    fun purchaseToken(): String? = purchaseToken
    fun startsAt(): Long = startsAt
    fun expiresAt(): Long = expiresAt

    fun isActiveAt(nowMillis: Long): Boolean = nowMillis in startsAt until expiresAt

    companion object {
        fun parse(o: JSONObject) = PurchaseRecord(
            o.getString("id"), o.getString("type"), o.getString("sku"),
            o.optString("name").ifEmpty { null }, o.optString("note").ifEmpty { null },
            o.optString("order_id").ifEmpty { null }, o.optString("purchase_token").ifEmpty { null },
            o.getLong("starts_at"), o.getLong("expires_at"),
        )
    }
}
