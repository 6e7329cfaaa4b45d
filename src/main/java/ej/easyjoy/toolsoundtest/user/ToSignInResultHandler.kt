/*
 * Turns a sign-in server response into UI on the main thread. After hiding the wait dialog, it
 * takes one of four paths: it reports a missing response, asks to force sign-in when the code is
 * 1001, stores a returned token and finishes with RESULT_OK, or shows the server's message. The
 * force path retries through the activity with the same sign-in info, so this handling repeats for
 * that retry.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Activity
import android.text.TextUtils
import android.widget.Toast
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.vo.SignInInfo
import ej.easyjoy.toolsoundtest.vo.SignInResult
import kotlin.jvm.internal.Ref

internal class ToSignInResultHandler(private val activity: UserSignInActivity,
                                     private val signInResult: Ref.ObjectRef<SignInResult?>,
                                     private val signInInfo: SignInInfo) {

    fun handle() {
        activity.dismissWaitDialog()
        // A null response means getUserToken returned nothing, and it is shown as a generic
        // network-failure toast.
        if (signInResult.element == null) {
            Toast.makeText(activity, "登录失败，可能是由于网络等问题导致，请您稍候重试。", Toast.LENGTH_SHORT).show()
        } else {
            if (signInResult.element?.code == 1001) {
                val fragment = ForceSignInDialogFragment()
                fragment.isCancelable = false
                fragment.setOnConfirmListener(object :
                    ForceSignInDialogFragment.OnConfirmListener {
                    override fun onConfirm() {
                        // Setting force to 1 changes the shared SignInInfo before retrying, so the
                        // flag stays set on that object.
                        signInInfo.force = 1
                        activity.toSignIn(signInInfo)
                    }

                })
                fragment.show(activity.supportFragmentManager, "force_sign_in")
            } else if (!TextUtils.isEmpty(signInResult.element?.result?.token)) {
                // Only a non-empty token is saved. A response with a null result or an empty token
                // falls through to the message toast.
                DataShare.putValue(
                    "mirror_user_token_key",
                    signInResult.element!!.result!!.token
                )
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                Toast.makeText(activity, signInResult.element?.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
