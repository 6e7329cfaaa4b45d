/*
 * Chooses user-facing text for an authorization outcome. It maps a provider key to a primary or
 * secondary string resource id, and unknown keys fall back to the default pair.
 */
package app.payment

import android.content.Context

object ProviderMessages {
    fun getStringResId(provider: String, primary: Boolean): Int =
        when (provider) {
            "qq" -> if (primary) ProviderIds.qqPrimary else ProviderIds.qqSecondary
            "alipay" -> if (primary) ProviderIds.alipayPrimary else ProviderIds.alipaySecondary
            else -> if (primary) ProviderIds.defaultPrimary else ProviderIds.defaultSecondary
        }

    @JvmStatic
    fun getProviderName(context: Context, provider: String): String =
        context.getString(getStringResId(provider, primary = true))

    @JvmStatic
    fun getResultMessage(context: Context, provider: String, result: AuthResult): String? =
        when (result) {
            // Started shows the provider name and Failed shows the secondary string. Cancelled and
            // Success return null, so callers show nothing.
            AuthResult.Started -> getProviderName(context, provider)
            is AuthResult.Failed -> context.getString(getStringResId(provider, primary = false))
            AuthResult.Cancelled, is AuthResult.Success -> null
        }
}
