/*
 * Shows the activity's wait dialog when the user confirms a forced sign-in, then runs the Ali
 * sign-in on an IO coroutine using the stored auth code and third-party user id.
 */
package ej.easyjoy.toolsoundtest.user

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForceSignInConfirmListener(private val activity: UserSignInActivity,
                                 private val authCode: String,
                                 private val thirdUserId: String):
    ForceSignInDialogFragment.OnConfirmListener {

    override fun onConfirm() {
        activity.showWaitDialog()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.toSignInAli(authCode, -1, 1, thirdUserId)
        }
    }
}
