/*
 * Asks the activity for the account-password check and, when the returned result reports itself
 * empty, has the user enter a phone and password in a dialog; otherwise it goes on to the action
 * picked by state. run takes the check result, then on the main thread closes the wait dialog and
 * branches: a null result gives a network-error toast, an empty one opens the dialog, and any
 * other result lets state choose. The dialog's confirm handler sends the import request on the IO
 * dispatcher. On success it swaps the stored token and the user rows, then reports back on the
 * main thread.
 */
package ej.easyjoy.toolsoundtest.user

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.manager.GlobalInfoManager
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.vo.AccountCompleteInfo
import ej.easyjoy.toolsoundtest.vo.AccountCompleteResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * state is read only when the check result is non-empty: 0 binds a phone, 1 binds an email, 2
 * shows the password view, and any other value does nothing.
 */
class CheckAccountCompletedTask(private val activity: UserInfoActivity, private val state: Int) {
    suspend fun run() {
        val checkAccountCompleteResult = activity.checkAccountPassword()
        // The check runs on the caller's context; every UI step after it is moved to the main
        // thread, and the wait dialog is closed before any branch.
        withContext(Dispatchers.Main) {
            activity.dismissWaitDialog()
            val accountCompleteResult = checkAccountCompleteResult?.result
            if (accountCompleteResult != null) {
                if (accountCompleteResult.isEmpty()) {
                    val dialogFragment = AccountCompleteDialogFragment()
                    // The telephone field is prefilled only when the returned account is neither
                    // null nor empty.
                    if (!accountCompleteResult.account.isNullOrEmpty()) {
                        dialogFragment.telephone = accountCompleteResult.account!!
                    }
                    dialogFragment.setOnConfirmListener(object : AccountCompleteDialogFragment.OnConfirmListener {
                        override fun onConfirm(tel: String, password: String) {
                            activity.showWaitDialog()
                            activity.lifecycleScope.launch(Dispatchers.IO) {
                                var result: AccountCompleteResult? = null
                                try {
                                    // The same password fills both password fields of the request.
                                    val accountCompleteInfo =
                                            AccountCompleteInfo(tel, password, password)
                                    // execute() runs the request synchronously, so this call stays
                                    // on the IO coroutine.
                                    result =
                                            NetManager.getUserHttpService().importAccountPassword(
                                                    GlobalInfoManager.getInstance()
                                                            .getGlobalParams(activity),
                                                    DataShare.getString("mirror_user_token_key", ""),
                                                    accountCompleteInfo
                                            ).execute().body()
                                } catch (e: Exception) {
                                    // a failed request leaves result null
                                }
                                // Success needs a non-null result whose token is non-empty; a
                                // thrown error or an empty token falls through to the messages
                                // below.
                                if (result != null && !TextUtils.isEmpty(result.result.token)) {
                                    // The new token and its user are stored first, so the screen
                                    // never sees the stored token without a user; the old rows go after.
                                    val oldToken = DataShare.getString("mirror_user_token_key", "")
                                    // oldToken has to be read before this overwrite, otherwise the
                                    // deletes below would remove the rows of the new token.
                                    DataShare.putValue("mirror_user_token_key", result.result.token)
                                    activity.checkUserFormWeb(result.result.token!!)
                                    activity.userViewModel!!.deleteUserByToken(oldToken)
                                    activity.userViewModel!!.deleteUserGoodsByToken(oldToken)
                                }
                                withContext(Dispatchers.Main) {
                                    activity.dismissWaitDialog()
                                    if (result != null) {
                                        if (!TextUtils.isEmpty(result.result.token)) {
                                            // The dialog is dismissed only on success; after a
                                            // server message or a failed request it stays open.
                                            dialogFragment.dismiss()
                                            Toast.makeText(activity, "已完善账号", Toast.LENGTH_SHORT)
                                                    .show()
                                        } else {
                                            Toast.makeText(activity, result.message, Toast.LENGTH_SHORT)
                                                    .show()
                                        }
                                    } else {
                                        Toast.makeText(activity, "请确认手机号或密码是否正确", Toast.LENGTH_SHORT)
                                                .show()
                                    }
                                }
                            }
                        }
                    })
                    dialogFragment.show(activity.supportFragmentManager, "account_complete")
                } else {
                    when (state) {
                        0 -> {
                            activity.bindTel()
                        }
                        1 -> {
                            activity.bindEmail()
                        }
                        2 -> {
                            activity.showUpdatePasswordView()
                        }
                    }
                }
            } else {
                Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
