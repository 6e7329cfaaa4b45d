// Stand-in for the in-house billing library (app.billing), which can't be had: one payment channel
// (or a composite of them) that pays an order's request.
package app.billing

import android.app.Activity

interface PaymentHandler {
    suspend fun pay(activity: Activity, method: String, request: PaymentRequest): PayStatus

    fun supports(method: String): Boolean
}
