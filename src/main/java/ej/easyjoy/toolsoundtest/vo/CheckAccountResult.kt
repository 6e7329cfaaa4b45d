package ej.easyjoy.toolsoundtest.vo

/**
 * result: 1 the account can be reset with a code, 2 the number is verified on this device, 0 or 3
 * refused (see message).
 */
data class CheckAccountResult(
    val result: Int?,
    val code: Int,
    val message: String?
)
