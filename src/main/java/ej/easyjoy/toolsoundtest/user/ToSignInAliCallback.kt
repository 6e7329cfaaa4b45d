/*
 * Decides what happens after an Alipay sign-in result arrives, using the shared Ref.ObjectRef that
 * holds it, with no network or thread switching here. run checks the cases in a fixed order: the
 * otherAli flag, then code 1001, then a payload, then the server message, and finally a generic
 * toast when the reference is empty. Because otherAli is tested first, a result that has otherAli
 * set shows the rebind dialog even if its code is 1001. Both dialog listeners receive the same
 * reference, so they act on the very result that was checked here.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.vo.ThirdSignInResult
import kotlin.jvm.internal.Ref

class ToSignInAliCallback (
    val activity: UserSignInActivity,
    val thirdSignInResult: Ref.ObjectRef<ThirdSignInResult?>,
    val authCode: String,
    val thirdUserId: String
){
    fun run() {
        // Dismissed before any branch, so every outcome (dialogs, new screen, finish or toast)
        // starts with the wait dialog gone.
        activity.dismissWaitDialog()
        thirdSignInResult.element?.let { result ->
            if (result.result != null && result.result.otherAli) {
                // Cancel creates a new account with only the shared result, while confirm updates
                // the binding and also needs authCode.
                val fragment = TipsDialogFragment()
                fragment.setTitle("提示")
                fragment.setMessage("您的手机号码已经绑定了其他支付宝账号，请问您想新建一个账号还是更新绑定关系？")
                fragment.setOnCancelClickListener("新建账号", ThirdSignInCancelClickListener(activity, thirdSignInResult))
                fragment.setOnConfirmClickListener("更新绑定", ThirdSignInConfirmClickListener(activity, authCode, thirdSignInResult))
                fragment.show(activity.supportFragmentManager, "ali_account_update")
            }else if (result.code == 1001) {
                // Reached only when the payload is null or otherAli is false. It is
                // non-cancelable, so the dialog closes only through its listener, which retries
                // with authCode and thirdUserId.
                val fragment = ForceSignInDialogFragment()
                fragment.isCancelable = false
                fragment.setOnConfirmListener(ForceSignInConfirmListener(activity, authCode, thirdUserId))
                fragment.show(activity.supportFragmentManager, "force_sign_in")
            } else if (result.result != null) {
                // No token and no bound account means the user must bind first; that screen is
                // started with request code 1. Otherwise the token is stored and the activity ends
                // with RESULT_OK.
                if (TextUtils.isEmpty(result.result.token) && !result.result.bindAccount) {
                    val intent = Intent(activity, ThirdAccountBindActivity::class.java)
                    intent.putExtra("third_sign_in_info_key", result.result)
                    activity.startActivityForResult(intent, 1)
                } else {
                    DataShare.putValue("mirror_user_token_key", result.result.token)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            } else {
                // Reached when the payload is null and the code is not 1001, so the server's own
                // message is shown.
                Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show()
            }
        } ?: kotlin.run { Toast.makeText(activity, "支付宝登录失败", Toast.LENGTH_SHORT).show() }
    }
}
