package account

/** A verification code sent to [value] (normalized) of kind [type]. */
data class VerificationResult(val verificationId: String, val type: UpdateInfo, val value: String) {
    val identifier: String get() = value
}
