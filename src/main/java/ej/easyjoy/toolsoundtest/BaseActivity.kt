package ej.easyjoy.toolsoundtest

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * Base of the app's screens: each registers with ToolApplication while it lives, so that exit()
 * can finish them all.
 */
open class BaseActivity : AppCompatActivity() {
    companion object {
        /** True while the app was left through Home; the unlock splash is not shown then. */
        @JvmField
        var isHomeClick = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolApplication.getInstance().addActivity(this)
    }

    override fun onResume() {
        super.onResume()
        isHomeClick = false
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        isHomeClick = true
    }

    override fun onDestroy() {
        ToolApplication.getInstance().removeActivity(this)
        super.onDestroy()
    }

    fun setStatusBarColor(colorRes: Int) {
        window.statusBarColor = ContextCompat.getColor(this, colorRes)
    }

    fun finishWithFun() {
        finish()
    }
}
