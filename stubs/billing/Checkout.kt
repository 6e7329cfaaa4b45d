// Stand-in for the in-house billing library, which can't be had: buys a goods item: creates the
// order with the billing service, pays it through the native channel, then verifies it. On the
// stand-in server an order stays unpaid unless a test marks it paid.
package billing

import android.app.Activity
import app.billing.PayStatus
import app.billing.PaymentHandler
import app.billing.PaymentRequest
import checkout.CheckResult
import kotlinx.coroutines.CancellationException

class Checkout(
    private val pay: Pay,
    private val nativeProviders: PaymentHandler,
    private val onBillingSuccess: suspend () -> Unit,
) {
    sealed class Result {
        object Success : Result()
        data class Pending(val orderId: String) : Result()
        data class Rejected(val reason: String, val cause: Throwable?) : Result()
        object Cancelled : Result()
        data class Error(val message: String?) : Result()
        object Unknown : Result()
    }

    suspend fun pay(activity: Activity, goodsId: String, payType: String, isAlive: () -> Boolean): Result {
        if (!nativeProviders.supports(payType)) return Result.Rejected("channel", null)
        val order = try {
            pay.createOrder(goodsId, payType)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Result.Rejected("order", e)
        }
        return when (nativeProviders.pay(activity, payType, PaymentRequest(order.payload))) {
            PayStatus.CANCELLED -> Result.Cancelled
            PayStatus.FAILED -> Result.Rejected("channel", null)
            PayStatus.UNAVAILABLE -> Result.Unknown
            PayStatus.VERIFY -> {
                if (!isAlive()) return Result.Pending(order.orderId)
                when (val check = verify(order.orderId)) {
                    CheckResult.Paid -> Result.Success
                    is CheckResult.Failed -> if (check.error == null) Result.Rejected("verify", null) else Result.Pending(order.orderId)
                    CheckResult.Verified -> Result.Pending(order.orderId)
                }
            }
        }
    }

    /** Asks the billing service about [orderId]; a paid order runs onBillingSuccess. */
    suspend fun verify(orderId: String): CheckResult {
        val state = try {
            pay.orderState(orderId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return CheckResult.Failed(e)
        }
        return when (state) {
            Pay.OrderState.PAID -> {
                onBillingSuccess()
                CheckResult.Paid
            }
            Pay.OrderState.UNPAID -> CheckResult.Verified
            Pay.OrderState.CLOSED -> CheckResult.Failed(null)
        }
    }
}
