package account.ui

import android.app.Activity
import app.account.Auth
import com.velteria.nm.account.ui.NmAccountCompletion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Forwards foreground resume and release to the Auth active-session tracker, and runs
 * [NmAccountCompletion.ensure] at most once per process when the session requires
 * foreground handling.
 */
internal object NmAccountForeground {
    private val scope = MainScope()

    @Volatile
    private var foregroundHandled = false

    @JvmStatic
    fun release() {
        Auth.activeTracker.stopForeground()
    }

    /**
     * @param hostScope Scope that runs [NmAccountCompletion.ensure]; defaults to a
     * process-wide [MainScope].
     */
    @JvmStatic
    fun onResume(
        activity: Activity,
        hostScope: CoroutineScope = scope,
    ) {
        // This runs on every resume, even after completion was already handled, so it stays paired
        // with release().
        Auth.activeTracker.startForeground()
        if (!Auth.session.isForegroundRequired() || foregroundHandled) return
        // The flag is set before launching, so a second resume while ensure is still running does
        // not start another one. Nothing resets it.
        foregroundHandled = true
        hostScope.launch {
            NmAccountCompletion.ensure(activity)
        }
    }

    fun skipNextResume() {
        foregroundHandled = true
    }
}
