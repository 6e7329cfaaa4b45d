package account

import app.net.getArray
import app.net.getObject
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** The social connectors and enabled MFA factors of the sign-in experience. */
data class SignInExperience(
    val connectors: List<SocialConnector>,
    val mfaFactors: Set<String>,
) {
    /** True when TOTP is an enabled MFA factor. */
    val hasTotp: Boolean get() = "totp" in mfaFactors
    /** True when backup codes are an enabled MFA factor. */
    val hasBackupCode: Boolean get() = "backupcode" in mfaFactors

    override fun toString() = "NmSignInExperience(connectors=$connectors, mfaFactors=$mfaFactors)"

    companion object Parser {
        fun parse(exp: JsonObject): SignInExperience {
            // Several connectors can share a target; keep only the first one for each target, in order.
            val seenTargets = HashSet<String>()
            // Unparseable connectors are dropped before deduplication, so a bad entry never claims
            // a target; HashSet.add returns false for a repeated target, which drops the later
            // entry.
            val connectors = exp.getArray("socialConnectors").mapNotNull { SocialConnector.parse(it) }.filter { seenTargets.add(it.target) }
            val mfa = exp.getObject("mfa")
            // Factors are lowercased so "TOTP" still matches hasTotp; a missing mfa object or
            // factors array gives an empty set, and empty entries are skipped.
            val factors = ((mfa?.get("factors") as? JsonArray) ?: emptyList())
                .mapNotNull { (it as? JsonPrimitive)?.contentOrNull?.lowercase()?.takeIf(String::isNotEmpty) }
                .toSet()
            return SignInExperience(connectors, factors)
        }
    }
}
