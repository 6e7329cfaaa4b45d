package ej.easyjoy.toolsoundtest.vo

/**
 * Password change of a signed-in user: the old password and the new one twice.
 */
data class PasswordInfo(
    var oldPassword: String,
    var password: String,
    var rePassword: String
)
