/*
 * Reacts on the main thread to the result that ToSignInGenTask fetched, using that task for the
 * activity, genToken and isAgain. Code 1001 asks the user to force sign-in and reruns toSignInGen.
 * A non-empty token is stored and the activity finishes with RESULT_OK. With no token, the next
 * step depends on isAgain, and an empty reference gives a generic failure toast.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Activity
import android.text.TextUtils
import android.widget.Toast
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.vo.GenAuthResult
import kotlin.jvm.internal.Ref

class ToSignInGenResultCallback (
    private val task: ToSignInGenTask,
    private val genAuthResult: Ref.ObjectRef<GenAuthResult?>
) {
    fun run() {
        task.activity.dismissWaitDialog()
        genAuthResult.element?.let { result ->
            if (result.code == 1001) {
                val fragment = ForceSignInDialogFragment()
                fragment.isCancelable = false
                fragment.setOnConfirmListener(object : ForceSignInDialogFragment.OnConfirmListener{
                    override fun onConfirm() {
                        // A forced retry passes isForce 1 and isAgain true. If that attempt still
                        // yields no token, this callback calls genLogin instead of showing a
                        // toast.
                        task.activity.toSignInGen(task.genToken, 1,true)
                    }

                })
                fragment.show(task.activity.supportFragmentManager, "force_sign_in")
            } else {
                // Reads the token through the reference rather than result. Inside let both point
                // to the same object, so the checks agree.
                val mTokenStr = this.genAuthResult.element?.result?.token
                if (!TextUtils.isEmpty(mTokenStr)) {
                    DataShare.putValue("mirror_user_token_key", genAuthResult.element?.result?.token)
                    task.activity.setResult(Activity.RESULT_OK)
                    task.activity.finish()
                } else{
                    // isAgain is true only on the forced retry from the 1001 dialog above. An
                    // ordinary first attempt without a token just shows the server message.
                    if (task.isAgain){
                        task.activity.genLogin(false, 1)
                    } else {
                        Toast.makeText(task.activity, genAuthResult.element?.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } ?: kotlin.run { Toast.makeText(task.activity, "登录失败", Toast.LENGTH_SHORT).show() }
    }
}
