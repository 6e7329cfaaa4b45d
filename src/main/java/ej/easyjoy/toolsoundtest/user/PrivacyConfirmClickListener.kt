/*
 * Runs after the privacy dialog is confirmed: it ticks the privacy box, then tries the same QQ
 * login as the button listener.
 */
package ej.easyjoy.toolsoundtest.user

import android.widget.Toast

internal class PrivacyConfirmClickListener(private val parent: PrivacyButtonClickListener): PrivacyConfirmDialogFragment.OnConfirmListener {

    override fun onClick() {
        parent.activity.binding.privacyConfirmButton.isChecked = true
        // Same rule as the button: the login runs only if mTencent is present and its session is
        // invalid. Otherwise the failure toast shows.
        parent.activity.mTencent?.let {
            if (!it.isSessionValid) {
                it.login(parent.activity, "all", parent.activity.qqBaseUIListener)
                return
            }
        }
        Toast.makeText(parent.activity, "QQ登录失败", Toast.LENGTH_SHORT).show()
    }
}
