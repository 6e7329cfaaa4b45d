/*
 * Email change request with an optional password and a verification type.
 */
package ej.easyjoy.toolsoundtest.vo

data class UpdateEmailInfo(
    var email: String,
    var password: String?,
    var verifyType: Int
)
