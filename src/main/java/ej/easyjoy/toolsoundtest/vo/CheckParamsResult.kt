/*
 * Reply whose boolean result carries the check's answer, with code and message.
 */
package ej.easyjoy.toolsoundtest.vo

data class CheckParamsResult(
    val result: Boolean,
    val code: Int,
    val message: String?
)
