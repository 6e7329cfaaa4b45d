// Stand-in for the in-house billing library, which can't be had: the billing service's client for
// one product (catalogue, orders, purchases) over settings.AppSettings.instance.billingUrl. The
// service itself is the stand-in server (stubs/standin/BillingEndpoints), where orders stay unpaid.
package billing

import checkout.PurchaseRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import settings.AppSettings
import java.io.IOException

class Pay(
    val appId: String,
    val productId: String,
    private val tokenProvider: suspend () -> String?,
    private val orderTransport: suspend () -> String,
) {
    /** One item of the catalogue. */
    class Sku(
        val id: String,
        val type: String,
        val name: String?,
        val note: String?,
        val icon: String?,
        val price: Double?,
        val originalPrice: Double?,
        val desc: String?,
    )

    class Order(val orderId: String, val payload: String)

    enum class OrderState { PAID, UNPAID, CLOSED }

    private val http = OkHttpClient()

    /** The product's catalogue. */
    suspend fun unionWatch(): List<Sku> {
        val items = call("GET", "/billing/v1/products/$productId/catalog", null).getJSONArray("items")
        return (0 until items.length()).map { i ->
            val o = items.getJSONObject(i)
            Sku(
                o.getString("id"), o.getString("type"), o.optString("name").ifEmpty { null },
                o.optString("note").ifEmpty { null }, o.optString("icon").ifEmpty { null },
                if (o.has("price")) o.getDouble("price") else null,
                if (o.has("original_price")) o.getDouble("original_price") else null,
                o.optString("desc").ifEmpty { null },
            )
        }
    }

    suspend fun createOrder(goodsId: String, payType: String): Order {
        val body = JSONObject()
            .put("app_id", appId)
            .put("product", productId)
            .put("goods_id", goodsId)
            .put("pay_type", payType)
            .put("device_ref", orderTransport())
        val o = call("POST", "/billing/v1/orders", body)
        return Order(o.getString("order_id"), o.getString("payload"))
    }

    suspend fun orderState(orderId: String): OrderState =
        when (call("GET", "/billing/v1/orders/$orderId", null).getString("state")) {
            "paid" -> OrderState.PAID
            "unpaid" -> OrderState.UNPAID
            else -> OrderState.CLOSED
        }

    /** The purchases the service holds for [userId] in this product. */
    suspend fun purchases(userId: String): List<PurchaseRecord> {
        val records = call("GET", "/billing/v1/purchases?product=$productId&user=$userId", null)
            .getJSONArray("records")
        return (0 until records.length()).map { PurchaseRecord.parse(records.getJSONObject(it)) }
    }

    private suspend fun call(method: String, path: String, body: JSONObject?): JSONObject {
        val token = tokenProvider()
        return withContext(Dispatchers.IO) {
            val builder = Request.Builder().url(AppSettings.instance.billingUrl.trimEnd('/') + path)
            if (token != null) builder.header("Authorization", "Bearer $token")
            builder.method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
            http.newCall(builder.build()).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) throw IOException("billing ${response.code}: $text")
                JSONObject(text)
            }
        }
    }
}
