package ej.easyjoy.toolsoundtest.vo

/**
 * Password reset: type is 1 when no code is sent (the number was verified on this device), 0 with
 * an emailed code.
 */
data class ResetPasswordInfo(
    var type: Int,
    var account: String?,
    var code: String?,
    var password: String?,
    var rePassword: String?
)
