/*
 * When the tips dialog's cancel button is pressed, opens the third-party account binding screen,
 * passes it the stored sign-in result, and starts it for a result with request code 1.
 */
package ej.easyjoy.toolsoundtest.user

import android.content.Intent
import ej.easyjoy.toolsoundtest.vo.ThirdSignInResult
import kotlin.jvm.internal.Ref

class ThirdSignInCancelClickListener(private val activity: UserSignInActivity,
                                     private val thirdSignInResult: Ref.ObjectRef<ThirdSignInResult?>):
    TipsDialogFragment.OnCancelClickListener {

    override fun onClick() {
        val intent = Intent(activity, ThirdAccountBindActivity::class.java)
        // Throws if the shared reference holds null, so it must be filled before this button can
        // be pressed.
        intent.putExtra("third_sign_in_info_key", thirdSignInResult.element!!.result)
        activity.startActivityForResult(intent, 1)
    }
}
