package ej.easyjoy.toolsoundtest.vo

data class CheckUserTelephoneResult(
    val result: TelephoneCheck?,
    val code: Int,
    val message: String?
)

/**
 * self is 0 when the number is the one of this device.
 */
data class TelephoneCheck(
    val self: Int
) {
    fun isSelf(): Int = self
}
