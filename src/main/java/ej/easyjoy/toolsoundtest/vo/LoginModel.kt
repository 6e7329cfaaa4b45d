package ej.easyjoy.toolsoundtest.vo

/**
 * Whether the carrier one-tap sign-in is switched on for the app.
 */
data class LoginModel(
    val success: Boolean,
    val code: Int,
    val result: Boolean?
)
