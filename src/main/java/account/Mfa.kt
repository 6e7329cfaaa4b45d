package account

/** One recovery (backup) code. */
data class CodeEntry(val code: String, val isUsed: Boolean)

object CodeListUtil {
    fun hasCodes(list: List<CodeEntry>): Boolean = list.isNotEmpty()

    /** Unused codes left, or null when the list is empty. */
    fun remainingCount(list: List<CodeEntry>): Int? = list.takeIf { it.isNotEmpty() }?.count { !it.isUsed }
}

/** A new authenticator (TOTP) secret with its QR code (data URL) and otpauth URL. */
data class EnableResult(val secret: String, val qrCode: String?, val url: String?)
