/*
 * Request body pairing a nullable account name with a nullable session token.
 */
package ej.easyjoy.toolsoundtest.vo

data class CheckAccountInfo(
    var account: String?,
    var token: String?
)
