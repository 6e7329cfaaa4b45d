package ej.easyjoy.toolsoundtest.account

import android.app.Activity
import android.content.Intent
import app.account.NmSignInResult
import app.credentials.Credential
import com.velteria.nm.account.ui.NmAccount
import social.NativeAuthResult
import social.SocialProvider

/** Connects the account screens to the app: native WeChat/QQ/Alipay sign-in and the signed-in hook. */
object AccountUiHost : NmAccount.AccountHost {

    override fun getNativeProviders(): Set<String> = NativeSocialAuth.PROVIDERS

    /** Null when the provider is cancelled or unavailable; its message has then been shown. */
    override suspend fun authorizeNative(activity: Activity, providerId: String): NativeAuthResult? =
        when (val credential = NativeSocialAuth.providers.credential(activity, providerId)) {
            is Credential.AuthCode -> when (providerId) {
                "wechat" -> SocialProvider.Wechat(credential.code)
                "qq" -> SocialProvider.Qq(accessToken = credential.code, openId = "")
                else -> SocialProvider.Alipay(credential.code)
            }
            null -> null
        }

    override suspend fun onSignedIn(result: NmSignInResult) {
        AccountManager.onSignedIn(result)
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        NativeSocialAuth.onActivityResult(requestCode, resultCode, data)
}
