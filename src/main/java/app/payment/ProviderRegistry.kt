/*
 * Holds the optional WeChat, QQ and Alipay providers and routes authorization and payment to them
 * by method key. A null constructor argument disables that method: it drops out of
 * getEnabledMethods, authorize reports Failed("provider_not_enabled"), and pay reports
 * UNAVAILABLE. credential wraps authorize with a toast. onActivityResult forwards results only to
 * the QQ provider.
 */
package app.payment

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.account.Auth
import app.billing.PayStatus
import app.billing.PaymentHandler
import app.billing.PaymentMethodIds
import app.billing.PaymentRequest
import app.credentials.Credential
import java.util.concurrent.CancellationException

class ProviderRegistry(
    private val wechatProvider: WechatProvider? = null,
    private val qqProvider: QqProvider? = null,
    private val alipayProvider: AlipayProvider? = null,
) {
    fun getEnabledMethods(): Set<String> = buildSet {
        if (wechatProvider != null) add("wechat")
        if (qqProvider != null) add("qq")
        if (alipayProvider != null) add("alipay")
    }

    fun getWechat(): WechatProvider? = wechatProvider

    fun getAlipay(): AlipayProvider? = alipayProvider

    /**
     * Every branch that yields null, including unknown keys and disabled providers, becomes
     * Failed("provider_not_enabled").
     */
    suspend fun authorize(context: Activity, method: String): AuthResult =
        when (method) {
            "qq" -> qqProvider?.authorize(context)
            "wechat" -> wechatProvider?.authorize(context)
            "alipay" -> {
                val provider = alipayProvider
                if (provider == null) {
                    null
                } else {
                    // Alipay authorization needs auth info from the account session first.
                    val authInfo = runCatching {
                        Auth.session.authInfo()
                    }.getOrElse { error ->
                        if (error is CancellationException) throw error
                        return AuthResult.Failed("alipay_auth_info")
                    }
                    // The session's auth info is passed as the SDK's orderInfo argument.
                    provider.authorize(context, authInfo)
                }
            }
            else -> null
        } ?: AuthResult.Failed("provider_not_enabled")

    suspend fun credential(context: Activity, method: String): Credential? {
        val result = authorize(context, method)
        ProviderMessages.getResultMessage(context, method, result)?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
        // Returns null for every outcome except Success.
        return result.credentialOrNull()
    }

    val compositeProvider: PaymentHandler = object : PaymentHandler {
        override suspend fun pay(
            activity: Activity,
            method: String,
            request: PaymentRequest,
        ): PayStatus = when (method) {
            "wechat" -> {
                // Both a payload that fails to parse and a missing provider give UNAVAILABLE
                // without any SDK call.
                val prepayId = PaymentMethodIds.parseWechatId(request.payload())
                val provider = wechatProvider
                if (prepayId == null || provider == null) {
                    PayStatus.UNAVAILABLE
                } else {
                    provider.pay(activity, prepayId)
                }
            }
            "alipay" -> {
                val orderInfo = PaymentMethodIds.parseAlipayOrder(request.payload())
                val provider = alipayProvider
                if (orderInfo == null || provider == null) {
                    PayStatus.UNAVAILABLE
                } else {
                    provider.pay(activity, orderInfo)
                }
            }
            else -> {
                PayStatus.UNAVAILABLE
            }
        }

        // Only wechat and alipay can pay. qq is never supported here, even when its provider
        // exists.
        override fun supports(method: String): Boolean =
            when (method) {
                "wechat" -> wechatProvider != null
                "alipay" -> alipayProvider != null
                else -> false
            }
    }

    /**
     * Returns false when no QQ provider is configured.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        qqProvider?.onActivityResult(requestCode, resultCode, data) ?: false
}
