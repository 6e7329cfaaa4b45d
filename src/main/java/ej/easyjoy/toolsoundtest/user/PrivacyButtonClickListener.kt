/*
 * Handles the QQ sign-in button. If the privacy box is checked, it starts a QQ login. Otherwise it
 * shows a privacy dialog that cannot be cancelled, and confirming that dialog continues the same
 * login.
 */
package ej.easyjoy.toolsoundtest.user

import android.view.View
import android.widget.Toast

internal class PrivacyButtonClickListener(val activity: UserSignInActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.binding.privacyConfirmButton.isChecked) {
            // A login starts only when a QQ client exists and its session is not valid. A null
            // client or a valid session falls through to the failure toast.
            activity.mTencent?.let {
                if (!it.isSessionValid) {
                    it.login(activity, "all", activity.qqBaseUIListener)
                    return
                }
            }
            Toast.makeText(activity, "QQ登录失败", Toast.LENGTH_SHORT).show()
        } else {
            val fragment = PrivacyConfirmDialogFragment()
            fragment.isCancelable = false
            // The confirm listener gets this listener so it can reach the activity and its
            // binding.
            fragment.setOnConfirmListener(PrivacyConfirmClickListener(this))
            fragment.show(activity.supportFragmentManager, "privacy_dialog")
        }
    }
}
