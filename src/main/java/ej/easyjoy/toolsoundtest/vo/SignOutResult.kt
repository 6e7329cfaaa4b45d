/*
 * Reply to a sign-out: success flag, code and optional message.
 */
package ej.easyjoy.toolsoundtest.vo

data class SignOutResult(
    val success: Boolean,
    val code: Int,
    val message: String?
)
