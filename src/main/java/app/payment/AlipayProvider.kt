/*
 * Runs the Alipay SDK's authorization and payment tasks off the main thread and turns their result
 * maps into app outcomes. Both authorize and pay run the blocking SDK call on Dispatchers.IO and
 * treat any thrown error as a missing result. They then pass the returned map to the companion
 * parsers, which are pure functions and need no instance.
 */
package app.payment

import android.app.Activity
import app.billing.PayStatus
import app.credentials.Credential
import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlipayProvider {
    suspend fun authorize(
        activity: Activity,
        orderInfo: String,
    ): AuthResult {
        val result =
            withContext(Dispatchers.IO) {
                // runCatching turns any SDK exception into null, so the elvis below returns
                // Failed("alipay_sdk") instead of throwing.
                runCatching {
                    AuthTask(activity).authV2(orderInfo, true)
                }.getOrNull()
            } ?: return AuthResult.Failed("alipay_sdk")
        return parseAuthResult(result)
    }

    suspend fun pay(
        activity: Activity,
        orderInfo: String,
    ): PayStatus {
        val result =
            withContext(Dispatchers.IO) {
                runCatching {
                    PayTask(activity).payV2(orderInfo, true)
                }.getOrNull()
            } ?: return PayStatus.UNAVAILABLE
        // Only resultStatus is read. "9000", "6004" and "8000" all map to VERIFY, so none of them
        // counts as a final success here.
        return toPayStatus(result["resultStatus"])
    }

    companion object {
        fun parseAuthResult(result: Map<String, String>): AuthResult =
            when (result["resultStatus"]) {
                "9000" -> {
                    // The result body is '&'-separated key=value pairs; take the auth_code value.
                    val resultBody = result["result"].orEmpty()
                    // Example: a body of "a=1&auth_code=XY&b=2" yields "XY". substringAfter splits
                    // at the first '=', so any later '=' stays in the value.
                    val authCode =
                        resultBody
                            .split('&')
                            .firstOrNull { it.startsWith("auth_code=") }
                            ?.substringAfter('=')
                    // A body with no auth_code pair and a bare "auth_code=" both end up here.
                    if (authCode.isNullOrEmpty()) {
                        AuthResult.Failed("alipay_no_auth_code")
                    } else {
                        AuthResult.Success(Credential.AuthCode(authCode))
                    }
                }
                "6001" -> AuthResult.Cancelled
                else -> AuthResult.Failed("alipay_${result["resultStatus"]}")
            }

        fun toPayStatus(resultStatus: String?): PayStatus =
            when (resultStatus) {
                "9000", "6004", "8000" -> PayStatus.VERIFY
                "6001" -> PayStatus.CANCELLED
                else -> PayStatus.FAILED
            }
    }
}
