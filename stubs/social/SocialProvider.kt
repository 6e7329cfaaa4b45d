// Stand-in for the in-house social library, which can't be had: the credential a native SDK
// (WeChat, QQ, Alipay) hands back, as the account API takes it.
package social

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

sealed class SocialProvider {
    abstract fun addTo(body: JsonObjectBuilder)

    data class Wechat(val code: String) : SocialProvider() {
        override fun addTo(body: JsonObjectBuilder) { body.put("code", code) }
    }

    data class Qq(val accessToken: String, val openId: String) : SocialProvider() {
        override fun addTo(body: JsonObjectBuilder) { body.put("access_token", accessToken); body.put("openid", openId) }
    }

    data class Alipay(val authCode: String) : SocialProvider() {
        override fun addTo(body: JsonObjectBuilder) { body.put("auth_code", authCode) }
    }
}

/** What a native sign-in or bind returns: the provider's credential. */
typealias NativeAuthResult = SocialProvider
