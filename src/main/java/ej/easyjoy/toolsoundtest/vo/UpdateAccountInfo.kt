/*
 * Account change request with a change type and a verification type.
 */
package ej.easyjoy.toolsoundtest.vo

data class UpdateAccountInfo(
    var account: String,
    var type: Int,
    var password: String?,
    var verifyType: Int
)
