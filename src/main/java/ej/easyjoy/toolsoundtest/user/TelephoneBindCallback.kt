/*
 * Binds an account to the signed-in user in the same way as the email flow. The activity's
 * bindAccount runs on an IO coroutine with a fixed 0 as its second field, and a true result copies
 * the account into the activity's user and saves it through the view model. The main thread then
 * hides the wait dialog and shows a toast. Only success dismisses the bind dialog, so after a
 * failure the dialog stays open for another try.
 */
package ej.easyjoy.toolsoundtest.user

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import ej.easyjoy.toolsoundtest.vo.UpdateAccountInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TelephoneBindCallback(private val activity: UserInfoActivity, private val telephoneBindDialogFragment: Ref.ObjectRef<TelephoneBindDialogFragment>): TelephoneBindDialogFragment.BindCallback {

    override fun bind(account: String, password: String?) {
        // A null or empty password selects verifyType 1; otherwise the value is 0.
        var verifyType = 0
        if (TextUtils.isEmpty(password)) {
            verifyType = 1
        }
        activity.showWaitDialog()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val checkParamsResult = activity.bindAccount(
                UpdateAccountInfo(account, 0, password, verifyType)
            )
            if (checkParamsResult != null && checkParamsResult.result == true) {
                activity.user!!.account = account
                activity.userViewModel!!.updateUser(activity.user!!)
            }
            withContext(Dispatchers.Main) {
                activity.dismissWaitDialog()
                if (checkParamsResult != null) {
                    if (checkParamsResult.result == true) {
                        Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show()
                        telephoneBindDialogFragment.element!!.dismiss()
                    } else if (checkParamsResult.code == 10010) {
                        Toast.makeText(activity, "该手机号已单独注册账户，无法绑定，请您重新输入。", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(activity, checkParamsResult.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(activity, "绑定失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
