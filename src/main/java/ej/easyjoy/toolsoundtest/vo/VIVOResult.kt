/*
 * Reply with a numeric code and an optional msg text.
 */
package ej.easyjoy.toolsoundtest.vo

data class VIVOResult(
    val code: Int,
    val msg: String?
)
