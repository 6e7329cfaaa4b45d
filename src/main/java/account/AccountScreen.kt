package account

import android.app.Activity
import android.content.Intent
import com.velteria.nm.account.ui.NmSignInActivity

/** The sign-in screen; it returns RESULT_OK once the account is signed in and handed to the host. */
object AccountScreen {
    fun intent(caller: Activity): Intent = Intent(caller, NmSignInActivity::class.java)
}
