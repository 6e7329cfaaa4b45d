package account

/** What a step-up verification of the signed-in user can use. */
interface Credentials {
    fun methods(): List<VerifyMethod>
    fun phone(): String?
    fun email(): String?
}

enum class VerifyMethod { PHONE_CODE, EMAIL_CODE, PASSWORD }
