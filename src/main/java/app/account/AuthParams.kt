/*
 * Builds a mutable map of sign-in request parameters from the OIDC config, a device reference and
 * the reported native capabilities.
 */
package app.account

import auth.oidc.OidcConfig

internal object AuthParams {
    private val NATIVE_PROVIDERS = setOf("wechat", "alipay", "qq")

    fun build(
        config: OidcConfig,
        deviceRef: String,
        nativeCaps: Collection<String>,
    ): MutableMap<String, String> {
        val identity = config.identity.pageOptions
        val params = mutableMapOf(
            "app_slug" to config.identity.appSlug,
            "device_ref" to deviceRef,
            "region" to identity.region(),
            "resource" to config.resourceIndicator,
            "native_scheme" to config.identity.nativeScheme,
        )
        // native_caps only names the known native social providers.
        nativeCaps
            .filter { it in NATIVE_PROVIDERS }
            .distinct()
            .takeIf { it.isNotEmpty() }
            ?.let { params["native_caps"] = it.joinToString(",") }
        // Example: nativeCaps [qq, sms, qq] gives native_caps=qq, and an empty or all-unknown list
        // adds no key. hide_social is likewise added only when non-empty.
        if (identity.hideSocial().isNotEmpty()) params["hide_social"] = identity.hideSocial()
        return params
    }
}
