package account.ui

import account.SocialConnector
import account.SocialIdentity

/**
 * One row of the social-bindings section: a connector × (optional bound
 * identity × optional native SDK provider).
 */
internal data class SocialRow(
    val connector: SocialConnector,
    /** Identity key when the user has bound this connector; null if not bound. */
    val boundKey: String?,
    /** Bound identity detail, when bound. */
    val identity: SocialIdentity?,
    /**
     * Native SDK provider key when the connector's target maps to one of the
     * available native providers, null otherwise.
     */
    val nativeProvider: String?
) {
    /**
     * This depends on `boundKey` alone. `identity` is not checked.
     */
    val isBound: Boolean get() = boundKey != null
}
