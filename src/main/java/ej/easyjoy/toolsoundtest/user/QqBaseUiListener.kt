/*
 * Receives QQ login callbacks. On success it shows the wait dialog and passes the raw response
 * object to the activity's QQ sign-in. On error it shows a failure toast.
 */
package ej.easyjoy.toolsoundtest.user

import android.widget.Toast
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class QqBaseUiListener(private val activity: UserSignInActivity) : IUiListener {

    override fun onComplete(obj: Any?) {
        activity.showWaitDialog()
        activity.toSignInQQ(obj, 0)
    }

    override fun onError(e: UiError) {
        Toast.makeText(activity, "QQ登录失败", Toast.LENGTH_SHORT).show()
    }

    override fun onCancel() { // 取消授权

    }

    fun onWarning(arg0: Int) {

    }
}
