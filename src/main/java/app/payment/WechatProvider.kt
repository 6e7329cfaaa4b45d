/*
 * Turns the WeChat SDK's send-and-callback model into suspending calls. authorize and pay send a
 * request and park their continuation in pendingAuth or pendingPay. The entry activities pass the
 * SDK's answer to handleResponse, which picks the slot by response type and resumes it. A response
 * that arrives when no continuation waits in its slot is dropped.
 */
package app.payment

import android.app.Activity
import app.billing.PayStatus
import app.credentials.Credential
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * WeChat sign-in and WeChat Pay through the WeChat SDK. The answers come back through the entry
 * activities (`wxapi.WXEntryActivity`, `WXPayEntryActivity`), which hand them to [handleResponse].
 */
class WechatProvider(
    private val api: IWXAPI,
    private val appId: String,
) {
    private var pendingAuth: CancellableContinuation<AuthResult>? = null
    private var pendingPay: CancellableContinuation<PayStatus>? = null

    suspend fun authorize(activity: Activity): AuthResult {
        // Without the WeChat app installed no request is sent and the call returns at once.
        if (!api.isWXAppInstalled) return AuthResult.Failed("wechat_not_installed")
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "nm_${System.currentTimeMillis()}"
        }
        return suspendCancellableCoroutine { cont ->
            pendingAuth = cont
            // sendReq returns false when the SDK could not send; the slot is cleared before
            // resuming, so a stray later response finds nothing to resume.
            if (!api.sendReq(req)) {
                pendingAuth = null
                cont.resume(AuthResult.Failed("wechat_send"))
            }
        }
    }

    suspend fun pay(activity: Activity, prepayId: String): PayStatus {
        if (!api.isWXAppInstalled) return PayStatus.UNAVAILABLE
        val req = PayReq().apply {
            appId = this@WechatProvider.appId
            this.prepayId = prepayId
            packageValue = "Sign=WXPay"
        }
        return suspendCancellableCoroutine { cont ->
            pendingPay = cont
            if (!api.sendReq(req)) {
                pendingPay = null
                cont.resume(PayStatus.FAILED)
            }
        }
    }

    /** Takes the SDK's answer from the entry activities and resumes whoever waits for it. */
    fun handleResponse(resp: BaseResp?) {
        when (resp) {
            is SendAuth.Resp -> {
                val cont = pendingAuth ?: return
                // The slot is cleared before resuming, so a second response of the same kind
                // returns early instead of resuming the continuation twice.
                pendingAuth = null
                val code = resp.code
                cont.resume(
                    when {
                        // ERR_OK with a null or empty code is not a success; it falls through to
                        // Failed with "wechat_" plus the error code.
                        resp.errCode == BaseResp.ErrCode.ERR_OK && !code.isNullOrEmpty() ->
                            AuthResult.Success(Credential.AuthCode(code))
                        resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL -> AuthResult.Cancelled
                        else -> AuthResult.Failed("wechat_${resp.errCode}")
                    }
                )
            }
            is PayResp -> {
                val cont = pendingPay ?: return
                pendingPay = null
                cont.resume(
                    when (resp.errCode) {
                        // ERR_OK maps to VERIFY rather than to a finished state; every code other
                        // than OK and user-cancel maps to FAILED.
                        BaseResp.ErrCode.ERR_OK -> PayStatus.VERIFY
                        BaseResp.ErrCode.ERR_USER_CANCEL -> PayStatus.CANCELLED
                        else -> PayStatus.FAILED
                    }
                )
            }
        }
    }
}
