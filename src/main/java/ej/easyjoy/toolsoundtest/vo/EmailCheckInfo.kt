package ej.easyjoy.toolsoundtest.vo

/**
 * type is "email" to verify the address and "up_pass" to send a password reset code.
 */
data class EmailCheckInfo(
    var email: String?,
    var type: String
)
