/*
 * Reply to a logout: success flag, code and optional message.
 */
package ej.easyjoy.toolsoundtest.vo

data class LogoutResult(
    val success: Boolean,
    val code: Int,
    val message: String?
)
