package account.ui

/** Shows and checks phone numbers and emails typed or stored for the account. */
object TextFormatter {
    private val phonePattern = Regex("^\\+?\\d{5,15}$")
    private val emailPattern = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    /** Stored phones are digits with the dial code; they are shown with a leading "+". */
    fun formatPhone(phone: String): String = if (phone.startsWith("+")) phone else "+$phone"

    fun formatEmail(email: String): String = email.trim()

    fun isValidPhone(value: String): Boolean = phonePattern.matches(value)

    fun isValidEmail(value: String): Boolean = emailPattern.matches(value)
}
