/*
 * Hides the wait dialog and finishes the activity with RESULT_OK. Its callers invoke it on the
 * main thread.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Activity
internal class ResumeFinishHandler(private val activity: UserSignInActivity) {

    fun handle() {
        activity.dismissWaitDialog()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
