package app.account

/** Result of a successful sign-in. */
public data class NmSignInResult(
    /** Profile built from the claims (sub / name / email / phone_number ...). */
    val profile: NmUserProfile,
    /** True when this is the user's first sign-in. */
    val isNewUser: Boolean,
)
