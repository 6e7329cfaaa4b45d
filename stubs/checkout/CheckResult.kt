// Stand-in for the in-house checkout library, which can't be had: what a re-check of an order
// with the billing service found.
package checkout

sealed class CheckResult {
    /** The order is known and not paid yet: check again later. */
    object Verified : CheckResult()

    /** The order is paid. */
    object Paid : CheckResult()

    /** The check failed: with an error it may be retried; without one the order is closed. */
    data class Failed(val error: Throwable?) : CheckResult()
}
