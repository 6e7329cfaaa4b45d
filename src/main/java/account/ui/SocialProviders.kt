package account.ui

import account.SocialIdentity

internal object SocialProviders {
    /** The native SDK provider an identity was bound through ("wechat-native" → "wechat"), or null. */
    fun nativeProviderFor(identity: SocialIdentity): String? =
        identity.target.takeIf { it.endsWith("-native") }
            ?.let { SocialRowBuilder.nativeProviderOrNull(it.removeSuffix("-native")) }
}
