/*
 * When the tips dialog's confirm button is pressed, shows the wait dialog and runs the Ali sign-in
 * on an IO coroutine. It passes the auth code and the third user id taken from the shared result.
 */
package ej.easyjoy.toolsoundtest.user

import androidx.lifecycle.lifecycleScope
import ej.easyjoy.toolsoundtest.vo.ThirdSignInResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThirdSignInConfirmClickListener(private val activity: UserSignInActivity,
                                      private val authCode: String,
                                      private val thirdSignInResult: Ref.ObjectRef<ThirdSignInResult?>):
    TipsDialogFragment.OnConfirmClickListener {

    override fun onClick() {
        activity.showWaitDialog()
        activity.lifecycleScope.launch(context = Dispatchers.IO) {
            // The id is read inside the coroutine, so both the reference and its result must be
            // non-null by then, or the coroutine throws.
            val thirdUserId = thirdSignInResult.element!!.result!!.thirdUserId
            activity.toSignInAli(authCode, 1, 0, thirdUserId)
        }
    }
}
