/*
 * Names three session states, with ordinals following declaration order.
 */
package app.account

enum class SessionState {
    USER,

    SESSION_EXPIRED,

    DEVICE_EVICTED,
}
