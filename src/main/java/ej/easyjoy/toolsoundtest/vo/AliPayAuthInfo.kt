package ej.easyjoy.toolsoundtest.vo

/**
 * result is the signed auth-info string handed to the Alipay SDK.
 */
data class AliPayAuthInfo(
    val success: Boolean,
    val code: Int,
    val result: String?
)
