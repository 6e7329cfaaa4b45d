/*
 * Reply carrying a user head image URL inside a nullable UserHead.
 */
package ej.easyjoy.toolsoundtest.vo

data class UserHeadResponse(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val result: UserHead?
)

data class UserHead(
    val url: String?
)
