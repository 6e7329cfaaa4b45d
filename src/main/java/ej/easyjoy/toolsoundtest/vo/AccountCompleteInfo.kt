/*
 * Account name plus the password entered twice to complete an account.
 */
package ej.easyjoy.toolsoundtest.vo

data class AccountCompleteInfo(
    var account: String,
    var password: String,
    var rePassword: String
)
