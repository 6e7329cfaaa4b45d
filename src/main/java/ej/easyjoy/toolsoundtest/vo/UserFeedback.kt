/*
 * Feedback text from the user, with optional contact details.
 */
package ej.easyjoy.toolsoundtest.vo

data class UserFeedback(
    var content: String,
    var contact: String?
)
