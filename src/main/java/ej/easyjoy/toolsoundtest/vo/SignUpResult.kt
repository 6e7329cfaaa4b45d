/*
 * Reply to a sign-up: success flag, code and optional message.
 */
package ej.easyjoy.toolsoundtest.vo

data class SignUpResult(
    val success: Boolean,
    val code: Int,
    val message: String?
)
