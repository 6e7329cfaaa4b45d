/*
 * Runs a sign-in screen. On first creation it shows a cancelable busy dialog, builds the hosted
 * sign-in intent from the host's native providers and dark-style flag, and launches it under
 * RC_HOSTED. The result returns through onActivityResult, where hostedSignIn turns it into a step:
 * finish directly, authorize natively and then sign in, or close. complete hands a result to the
 * host and then closes, and any exception on these paths goes to showError. The coroutine scope
 * and the single busyDialog field are shared by every path and released in onDestroy.
 */
package com.velteria.nm.account.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast
import app.account.Auth
import app.account.NmHostedSignIn
import app.account.NmSignInResult
import account.ui.NmAccountForeground
import core.ActivityTheme
import account.ui.StringRes
import account.ui.ErrorMessages.errorMessage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import progress.BusyIndicators

/** Sign-in screen that runs the hosted and native provider flows in its own Activity. */
internal class NmSignInActivity : Activity() {

    /**
     * This is assigned before the savedInstanceState check, so a recreated screen can still handle
     * the hosted result in onActivityResult.
     */
    private lateinit var hostedSignIn: NmHostedSignIn
    /**
     * All coroutines here run on the main thread and are cancelled in onDestroy.
     */
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTheme.apply(this)
        hostedSignIn = Auth.createStore(this)
        // Recreated after a config change: don't start a second flow.
        if (savedInstanceState != null) return
        val host = NmAccount.host
        scope.launch {
            showBusyDialog(cancelable = true)
            try {
                // Fall back to false when the style can't be resolved.
                val useNativeLine = runCatching { host.style(this@NmSignInActivity).isDark }
                    .getOrDefault(false)
                val intent = hostedSignIn.createIntent(
                    scopes = host.getNativeProviders(),
                    activity = this@NmSignInActivity,
                    darkTheme = useNativeLine,
                )
                startActivityForResult(intent, RC_HOSTED)
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The host sees the result first; if it returns true, the hosted-flow handling below is
        // skipped.
        if (NmAccount.host.onActivityResult(this, requestCode, resultCode, data)) return
        if (requestCode != RC_HOSTED) return
        scope.launch {
            // Don't cover a normal cancel with the busy dialog.
            if (resultCode == RESULT_OK) showBusyDialog()
            try {
                when (val step = hostedSignIn.handleResult(resultCode, data)) {
                    is NmHostedSignIn.SignInStep.SignedIn -> complete { step.result }
                    is NmHostedSignIn.SignInStep.NativeProvider ->
                        // Authorize with the provider natively, then sign in with the credential.
                        complete {
                            // If authorizeNative returns null, the let yields null, so complete
                            // skips the success steps and just closes the screen.
                            NmAccount.host.authorizeNative(this@NmSignInActivity, step.provider)
                                ?.let { Auth.session.signIn(it) }
                        }
                    NmHostedSignIn.SignInStep.Dismissed -> finish()
                }
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /** Hand the finished sign-in to the host, then close the screen. */
    private suspend fun complete(signIn: suspend () -> NmSignInResult?) {
        showBusyDialog()
        try {
            // A null result skips everything in the block, so the screen closes without RESULT_OK
            // and the caller gets the default canceled result.
            signIn()?.let { result ->
                runCatching { NmAccount.host.onSignedIn(result) }
                // onSignedIn is wrapped in runCatching, so a failure in the host does not stop the
                // toast, the result or the tracker report.
                Toast.makeText(this, StringRes.signedIn, Toast.LENGTH_SHORT).show()
                setResult(RESULT_OK)
                Auth.activeTracker.report()
                NmAccountForeground.skipNextResume()
                // hideBusy is passed as a callback and is also called right after. Repeat calls
                // are harmless because the field is nulled on the first one.
                NmAccountCompletion.ensure(this, ::hideBusy)
            }
            hideBusy()
            finish()
        } catch (e: Exception) {
            showError(e)
        }
    }

    /**
     * If errorMessage returns null, no toast is shown, but the screen still finishes.
     */
    private fun showError(e: Exception) {
        hideBusy()
        errorMessage(this, e)?.let {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }
        finish()
    }

    private var busyDialog: Dialog? = null

    private fun hideBusy() {
        // The dialog is dismissed only if it is showing, and a failed dismiss is ignored. The
        // field is cleared either way, so the next showBusyDialog builds a new dialog.
        busyDialog?.takeIf { it.isShowing }?.let { runCatching { it.dismiss() } }
        busyDialog = null
    }

    private fun showBusyDialog(cancelable: Boolean = false) {
        // An existing dialog is reused and only its cancelability changes. For example, the
        // cancelable dialog from onCreate becomes non-cancelable after a RESULT_OK.
        busyDialog?.let {
            it.setCancelable(cancelable)
            return
        }
        // No dialog is created once the screen is finishing.
        if (isFinishing) return
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(FrameLayout(dialog.context).apply {
            addView(
                BusyIndicators.create(context),
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        })
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(false)
        // Cancelling the dialog, only possible while it is cancelable, ends the screen.
        dialog.setOnCancelListener { finish() }
        dialog.show()
        busyDialog = dialog
    }

    override fun onDestroy() {
        // The dialog is hidden before the scope is cancelled and the window is torn down.
        hideBusy()
        scope.cancel()
        super.onDestroy()
    }

    private companion object {
        /**
         * This request code tells the hosted flow's result apart from results the host handles.
         */
        const val RC_HOSTED = 7101
    }
}
