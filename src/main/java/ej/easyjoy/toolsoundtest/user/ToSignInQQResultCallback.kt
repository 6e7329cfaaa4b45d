/*
 * Decides the QQ sign-in outcome on the main thread from the result reference that ToSignInQQTask
 * filled. Code 1001 opens a non-cancelable dialog whose confirm reruns toSignInQQ with the same
 * authInfo and force 1. A non-null payload leads either to the bind screen or to storing the token
 * and finishing with RESULT_OK. Unlike the Alipay path, there is no otherAli check, and a missing
 * payload shows a fixed failure toast rather than the server message.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.vo.ThirdSignInResult
import kotlin.jvm.internal.Ref

class ToSignInQQResultCallback (
    private val task: ToSignInQQTask,
    private val thirdSignInResult: Ref.ObjectRef<ThirdSignInResult?>
){
    fun run() {
        task.activity.dismissWaitDialog()
        thirdSignInResult.element?.let { result ->
            if (result.code == 1001) {
                val fragment = ForceSignInDialogFragment()
                fragment.isCancelable = false
                fragment.setOnConfirmListener(object : ForceSignInDialogFragment.OnConfirmListener{
                    override fun onConfirm() {
                        // The retry reuses the original authInfo and sets force to 1, so only the
                        // force flag differs from the first attempt.
                        task.activity.toSignInQQ(task.authInfo, 1)
                    }

                })
                fragment.show(task.activity.supportFragmentManager, "force_sign_in")
            } else if (result.result != null) {
                // No token and no bound account sends the user to bind first (request code 1);
                // otherwise the token is stored and the activity ends with RESULT_OK.
                if (TextUtils.isEmpty(result.result.token) && !result.result.bindAccount) {
                    val intent = Intent(task.activity, ThirdAccountBindActivity::class.java)
                    intent.putExtra("third_sign_in_info_key", result.result)
                    task.activity.startActivityForResult(intent, 1)
                } else {
                    DataShare.putValue("mirror_user_token_key", result.result.token)
                    task.activity.setResult(Activity.RESULT_OK)
                    task.activity.finish()
                }
            } else {
                // Reached for a non-1001 result without a payload. It shows the same text as the
                // empty-reference case below, and result.message is ignored.
                Toast.makeText(task.activity, "QQ登录失败", Toast.LENGTH_SHORT).show()
            }
        } ?: kotlin.run { Toast.makeText(task.activity, "QQ登录失败", Toast.LENGTH_SHORT).show() }
    }
}
