/*
 * Reply to a profile update: success flag, code and optional message.
 */
package ej.easyjoy.toolsoundtest.vo

data class UserInfoResponse(
    val success: Boolean,
    val code: Int,
    val message: String?
)
