// Stand-in for the in-house billing library (app.billing), which can't be had: the channel part
// of an order as the billing service created it.
package app.billing

class PaymentRequest(private val payload: String) {
    fun payload(): String = payload
}
