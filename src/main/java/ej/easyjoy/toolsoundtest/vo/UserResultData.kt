package ej.easyjoy.toolsoundtest.vo

/**
 * Reply of getUserInfo: the user as the server keeps it.
 */
data class UserResultData(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val result: User?
)
