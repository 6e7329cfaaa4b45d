/*
 * Binds an email to the signed-in user when the bind dialog submits. The activity's bindEmail runs
 * on an IO coroutine, and a true result copies the email into the activity's user and saves it
 * through the view model. The main thread then hides the wait dialog and shows a toast. On success
 * it also hides the email check view, dismisses the bind dialog and opens a first sign-up dialog
 * that cannot be cancelled.
 */
package ej.easyjoy.toolsoundtest.user

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import ej.easyjoy.toolsoundtest.vo.UpdateEmailInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dialog comes wrapped in a Ref.ObjectRef, so its element is read only when a result arrives
 * and must be set by then.
 */
class EmailBindCallback(private val activity: UserInfoActivity, private val emailBindDialogFragment: Ref.ObjectRef<EmailBindDialogFragment>): EmailBindDialogFragment.BindCallback {

    override fun bind(email: String, password: String?) {
        // A null or empty password gives verifyType 1; any other password gives 0.
        var verifyType = 0
        if (TextUtils.isEmpty(password)) {
            verifyType = 1
        }
        activity.showWaitDialog()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val checkParamsResult = activity.bindEmail(
                UpdateEmailInfo(email, password, verifyType)
            )
            // Only a non-null result whose result is exactly true counts as success, so the local
            // user is saved before any UI work runs.
            if (checkParamsResult != null && checkParamsResult.result == true) {
                activity.user!!.email = email
                activity.userViewModel!!.updateUser(activity.user!!)
            }
            withContext(Dispatchers.Main) {
                activity.dismissWaitDialog()
                if (checkParamsResult != null) {
                    if (checkParamsResult.result == true) {
                        Toast.makeText(activity, "邮箱更新成功", Toast.LENGTH_SHORT).show()
                        activity.binding.emailCheckView.visibility = View.GONE

                        emailBindDialogFragment.element!!.dismiss()
                        FistSignUpDialogFragment().apply {
                            isCancelable = false
                            show(this@EmailBindCallback.activity.supportFragmentManager, "first_sign_up")
                        }
                    } else {
                        Toast.makeText(activity, checkParamsResult.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(activity, "邮箱更新失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
