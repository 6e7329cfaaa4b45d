package ej.easyjoy.toolsoundtest.vo

/**
 * verifyType 1 means no old password is sent because the number was verified on this device.
 */
data class UpdatePasswordInfo(
    var oldPassword: String?,
    var password: String,
    var rePassword: String,
    var verifyType: Int
)
