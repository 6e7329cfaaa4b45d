package auth.oidc

import app.identity.Identity

/**
 * OIDC endpoint config derived from a provisioned identity + a single endpoint: the Logto paths are
 * all derived from that one endpoint.
 */
class OidcConfig(val identity: Identity, private val endpointOf: () -> String) {
    /** Read from the settings at each use, so the service can be pointed elsewhere while running. */
    val endpoint: String get() = endpointOf()

    /**
     * Each path is appended to endpoint as given, e.g. endpoint "E" gives "E/oidc/auth".
     */
    val authorizeUrl: String get() = "$endpoint/oidc/auth"
    val tokenUrl: String get() = "$endpoint/oidc/token"
    val userInfoUrl: String get() = "$endpoint/oidc/me"
    val revocationUrl: String get() = "$endpoint/oidc/token/revocation"
    val clientId: String get() = identity.clientId
    val resourceIndicator: String get() = identity.resource.indicator

    /**
     * Sent space-joined only in the impersonation exchange; the refresh and code grants send no
     * scope.
     */
    companion object {
        /** The requested OIDC scopes. */
        val SCOPES: List<String> = listOf(
            "openid", "profile", "email", "phone", "address", "offline_access", "custom_data", "identities",
            "urn:logto:scope:account", "urn:logto:scope:phone", "urn:logto:scope:email",
            "urn:logto:scope:address", "urn:logto:scope:gender", "urn:logto:scope:birthdate",
        )
    }
}
