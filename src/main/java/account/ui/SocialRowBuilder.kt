package account.ui

import account.SocialConnector
import account.SocialIdentity

/**
 * Builds the social-bindings section rows: bound-identity detection per
 * connector and native SDK provider flags.
 */
internal object SocialRowBuilder {

    /** Identity keys that count as a binding for a connector `target`. */
    fun resolveTargets(target: String): List<String> = when (target) {
        "wechat" -> listOf("wechat", "wechat-native", "wechat-web", "wechat-miniprogram")
        "alipay" -> listOf("alipay", "alipay-native")
        else -> listOf(target)
    }

    // Connector target → native SDK provider key.
    private val providerAliases = mapOf(
        "wechat" to "wechat",
        "qq" to "qq",
        "alipay" to "alipay",
    )

    // Provider keys that have a native SDK.
    private val nativeProviders = setOf("wechat", "qq", "alipay")

    /** Returns [key] when it is a native provider key, null otherwise. */
    internal fun nativeProviderOrNull(key: String): String? =
        key.takeIf { it in nativeProviders }

    /**
     * Skips "carrier" connectors and makes one row per remaining connector.
     * [identities] is keyed by identity key and carries the bound detail.
     * A row gets its native provider key only when that key is in [nativeProviders].
     */
    fun buildRows(
        connectors: List<SocialConnector>,
        identities: Map<String, SocialIdentity>,
        nativeProviders: Set<String>,
    ): List<SocialRow> {
        // Connectors with target "carrier" never produce a row. Targets are tried in listed order,
        // so for "wechat" a plain "wechat" identity wins over "wechat-native".
        return connectors.filter { it.target != "carrier" }.map { c ->
            val boundKey = resolveTargets(c.target).firstOrNull { identities.containsKey(it) }
            // Map values are non-null, so `identity` is set exactly when `boundKey` is.
            val bound = if (boundKey != null) identities[boundKey] else null
            // The `nativeProviders` parameter shadows the private set here, so the caller's set
            // decides. A target missing from `providerAliases` gets null.
            val native = providerAliases[c.target]
                ?.takeIf { it in nativeProviders }
            SocialRow(
                connector = c,
                boundKey = boundKey,
                identity = bound,
                nativeProvider = native,
            )
        }
    }

    /**
     * Keeps rows bound under the connector's own target key whose platform
     * is not "Native" (ignoring case).
     */
    fun filterRows(rows: List<SocialRow>): List<SocialRow> =
        rows.filter { it.boundKey == it.connector.target && !it.connector.platform.equals("Native", ignoreCase = true) }
}
