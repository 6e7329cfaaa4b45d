/*
 * Reply to submitted feedback: success flag, code and optional message.
 */
package ej.easyjoy.toolsoundtest.vo

data class FeedbackResult(
    val success: Boolean,
    val code: Int,
    val message: String?
)
