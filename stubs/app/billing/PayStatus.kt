// Stand-in for the in-house billing library (app.billing), which can't be had: what a payment
// channel reports once its SDK returns.
package app.billing

enum class PayStatus {
    /** The channel says paid or in progress: the order must be verified with the billing service. */
    VERIFY,
    CANCELLED,
    FAILED,
    /** The channel can't be used (app missing, payload unusable). */
    UNAVAILABLE,
}
