package ej.easyjoy.toolsoundtest.vo

/**
 * Reply to a carrier one-tap sign-in.
 */
data class GenAuthResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val result: GenAuthData?
)

data class GenAuthData(
    val token: String?
)
