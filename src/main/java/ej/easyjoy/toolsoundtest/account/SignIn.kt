package ej.easyjoy.toolsoundtest.account

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import account.AccountScreen
import ej.easyjoy.noisechecker.cn.R

/**
 * Builds the intent that opens the sign-in screen, first showing the
 * account upgrade tip if one is pending.
 */
object SignIn {

    fun intent(caller: Activity): Intent {
        // The tip is consumed here, so it shows at most once. It appears over the caller before
        // the screen opens.
        if (AccountManager.consumeUpgradeTip()) {
            Toast.makeText(caller, R.string.account_upgrade_tip, Toast.LENGTH_LONG).show()
        }
        return AccountScreen.intent(caller)
    }
}
