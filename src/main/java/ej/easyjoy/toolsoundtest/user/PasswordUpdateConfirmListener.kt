/*
 * Handles the confirm tap of the password-update dialog. It shows a wait dialog and sends the
 * update on the IO dispatcher. On success it deletes the locally stored user and goods records for
 * the current token. It then returns to the main thread to hide the wait dialog, show the outcome
 * and, after a success, clear the token and close the activity.
 */
package ej.easyjoy.toolsoundtest.user

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.vo.UpdatePasswordInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dialog is held in a Ref.ObjectRef and its element is read only when a success arrives, so
 * the holder can be filled after this listener is built.
 */
class PasswordUpdateConfirmListener(
    private val activity: UserInfoActivity,
    private val passwordUpdateDialogFragment: Ref.ObjectRef<PasswordUpdateDialogFragment>
) : PasswordUpdateDialogFragment.OnConfirmListener {

    override fun onClick(oldPassword: String?, password: String) {
        // Without an old password the update is verified another way (type 1)
        val verifyType = if (TextUtils.isEmpty(oldPassword)) 1 else 0
        activity.showWaitDialog()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The new password is passed in both the second and the third positions.
            val checkParamsResult = activity.updatePassword(
                UpdatePasswordInfo(
                    oldPassword,
                    password,
                    password,
                    verifyType
                )
            )
            // The deletions must run before the token key is cleared below, because they read the
            // token from DataShare. After clearing, the lookup would return "".
            if (checkParamsResult?.result == true) {
                activity.userViewModel!!.deleteUserByToken(
                    DataShare.getString("mirror_user_token_key", "")!!
                )
                activity.userViewModel!!.deleteUserGoodsByToken(
                    DataShare.getString("mirror_user_token_key", "")!!
                )
            }
            // Toasts, dialog dismissal and finish() touch the UI, so they run on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                activity.dismissWaitDialog()
                // A null result gets a fixed failure toast, while a false result shows the
                // server's message.
                if (checkParamsResult != null) {
                    if (checkParamsResult.result) {
                        passwordUpdateDialogFragment.element.dismiss()
                        DataShare.putValue("mirror_user_token_key", "")
                        Toast.makeText(activity, "密码修改成功，请重新登录", Toast.LENGTH_SHORT).show()
                        // The token is cleared and the activity closes, which forces a new login.
                        activity.finish()
                    } else {
                        Toast.makeText(activity, checkParamsResult.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Toast.makeText(activity, "绑定失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
