package ej.easyjoy.toolsoundtest.vo

/**
 * Reply to a sign-in; code 1001 means the account is signed in on another device.
 */
data class SignInResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val result: SignInData?
)

data class SignInData(
    val token: String,
    val existBind: Int
)
