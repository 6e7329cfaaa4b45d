/*
 * Turns the my-account JSON object into an Account and reports which step-up verification methods
 * it allows. parse reads most fields from the top level, takes gender and birthday from a nested
 * "profile" object, and builds identities from an "identities" object keyed by target. Empty
 * strings are read as null. As a result, methods() offers a phone or email code only when that
 * field has content, and offers a password only when "hasPassword" reads as true.
 */
package account

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

/** The signed-in user's account as the my-account endpoint returns it. */
data class Account(
    val nickname: String?,
    val username: String?,
    val gender: String?,
    /** "yyyy-MM-dd". */
    val birthday: String?,
    val phone: String?,
    val email: String?,
    val hasPassword: Boolean,
    val avatarUrl: String?,
    /** Bound social identities by identity key (connector target). */
    val identities: Map<String, SocialIdentity>,
) : Credentials {
    /**
     * Returns the identities map itself, so both names always show the same entries.
     */
    val linkedProviders: Map<String, SocialIdentity> get() = identities

    /**
     * The order is fixed as phone, email, password. For example, phone "8613800000000", email null
     * and hasPassword true give [PHONE_CODE, PASSWORD]. With none of them the list is empty.
     */
    override fun methods(): List<VerifyMethod> = listOfNotNull(
        VerifyMethod.PHONE_CODE.takeIf { !phone.isNullOrEmpty() },
        VerifyMethod.EMAIL_CODE.takeIf { !email.isNullOrEmpty() },
        VerifyMethod.PASSWORD.takeIf { hasPassword },
    )

    override fun phone(): String? = phone

    override fun email(): String? = email

    companion object {
        /**
         * An absent key, a non-primitive value, JSON null and "" all give null.
         */
        private fun JsonObject.text(key: String): String? =
            (get(key) as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() }

        fun parse(o: JsonObject): Account {
            val profile = o["profile"] as? JsonObject
            // An absent "identities" gives an empty map. Entries whose value is not a JSON object
            // are dropped rather than failing the parse.
            val identities = (o["identities"] as? JsonObject).orEmpty().mapNotNull { (target, v) ->
                (v as? JsonObject)?.let { target to SocialIdentity.parse(target, it) }
            }.toMap()
            return Account(
                nickname = o.text("name"),
                username = o.text("username"),
                gender = profile?.text("gender"),
                birthday = profile?.text("birthdate"),
                phone = o.text("primaryPhone"),
                email = o.text("primaryEmail"),
                hasPassword = (o["hasPassword"] as? JsonPrimitive)?.booleanOrNull == true,
                avatarUrl = o.text("avatar"),
                identities = identities,
            )
        }
    }
}
