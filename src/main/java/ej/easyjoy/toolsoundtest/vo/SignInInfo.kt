package ej.easyjoy.toolsoundtest.vo

/**
 * Sign-in request of the older user API; force is set to 1 after the user confirms a forced sign-in
 * and isMerge to 1 to update an existing third-party bind.
 */
data class SignInInfo(
    var account: String,
    var password: String,
    var thirdUserId: String?,
    var thirdUserType: String?,
    var force: Int,
    var isMerge: Int
)
