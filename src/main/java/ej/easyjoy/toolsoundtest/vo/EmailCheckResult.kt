/*
 * Reply to an email check: boolean result, code and optional message.
 */
package ej.easyjoy.toolsoundtest.vo

data class EmailCheckResult(
    val result: Boolean,
    val code: Int,
    val message: String?
)
