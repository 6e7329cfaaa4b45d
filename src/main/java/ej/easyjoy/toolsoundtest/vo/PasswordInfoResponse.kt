/*
 * Reply to a password change; result carries the boolean outcome.
 */
package ej.easyjoy.toolsoundtest.vo

data class PasswordInfoResponse(
    val result: Boolean,
    val code: Int,
    val message: String?
)
