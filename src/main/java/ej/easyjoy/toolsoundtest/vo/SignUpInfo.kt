/*
 * Sign-up request: account, password twice, and an optional third-party identity.
 */
package ej.easyjoy.toolsoundtest.vo

data class SignUpInfo(
    var account: String,
    var password: String,
    var rePassword: String,
    var thirdUserId: String?,
    var thirdUserType: String?
)
