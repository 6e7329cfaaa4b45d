package ej.easyjoy.toolsoundtest.vo

/**
 * Reply to a third-party quick sign-in or a skipped bind; code 1001 asks for a forced sign-in.
 */
data class ThirdSignInResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val result: ThirdSignInStateResult?
)
