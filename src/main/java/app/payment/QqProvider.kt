/*
 * Signs in with QQ by suspending until the SDK's listener answers, turning its three callbacks
 * into an AuthResult. authorize keeps the listener in a field so that onActivityResult, which the
 * host activity must call with the QQ screen's result, can hand that result to the SDK. Each
 * callback clears the field first, so onActivityResult returns false once an answer has arrived.
 */
package app.payment

import android.app.Activity
import android.content.Intent
import app.credentials.Credential
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * QQ sign-in through the QQ SDK. The SDK answers through the listener, in part after the QQ
 * screen returns to [onActivityResult].
 */
class QqProvider(
    private val appId: String,
) {
    private var listener: IUiListener? = null

    suspend fun authorize(activity: Activity): AuthResult =
        suspendCancellableCoroutine { cont ->
            val callback = object : IUiListener {
                override fun onComplete(response: Any?) {
                    listener = null
                    // optString gives an empty string for a missing key, so a non-JSONObject
                    // answer or one without an access_token resumes as Failed("qq_no_token")
                    // instead of throwing.
                    val token = (response as? JSONObject)?.optString("access_token")
                    if (cont.isActive) {
                        cont.resume(
                            if (token.isNullOrEmpty()) AuthResult.Failed("qq_no_token")
                            else AuthResult.Success(Credential.AuthCode(token))
                        )
                    }
                }

                override fun onError(error: UiError) {
                    listener = null
                    if (cont.isActive) cont.resume(AuthResult.Failed("qq_${error.errorCode}"))
                }

                override fun onCancel() {
                    listener = null
                    if (cont.isActive) cont.resume(AuthResult.Cancelled)
                }
            }
            listener = callback
            Tencent.createInstance(appId, activity.applicationContext).login(activity, "all", callback)
        }

    /**
     * Returns false when no sign-in is waiting, so the caller can route the result elsewhere.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = listener ?: return false
        return Tencent.onActivityResultData(requestCode, resultCode, data, callback)
    }
}
