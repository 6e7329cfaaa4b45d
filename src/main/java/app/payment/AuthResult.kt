/*
 * Sealed outcome of a provider authorization. Only Success carries a credential, and Failed
 * carries a string code.
 */
package app.payment

import app.credentials.Credential

sealed class AuthResult {
    data class Success(
        val credential: Credential,
    ) : AuthResult()

    object Cancelled : AuthResult()

    data class Failed(
        val code: String,
    ) : AuthResult()

    object Started : AuthResult()

    fun credentialOrNull(): Credential? = (this as? Success)?.credential

    companion object
}
