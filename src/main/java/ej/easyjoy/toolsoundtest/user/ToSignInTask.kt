/*
 * Suspending sign-in step. It fetches a token response for the given info and checks the user with
 * the server when a result is present. It then hands the response to the result handler on the
 * main thread.
 */
package ej.easyjoy.toolsoundtest.user

import ej.easyjoy.toolsoundtest.vo.SignInInfo
import ej.easyjoy.toolsoundtest.vo.SignInResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ToSignInTask(private val activity: UserSignInActivity,
                            private val signInInfo: SignInInfo) {

    suspend fun run() {
        val signInResult: Ref.ObjectRef<SignInResult?> = Ref.ObjectRef()
        signInResult.element = activity.getUserToken(signInInfo)
        // The check is skipped when the response or its result is null. The handler still runs, so
        // the wait dialog is always dismissed.
        if (signInResult.element?.result != null) {
            val token = signInResult.element!!.result!!.token
            activity.checkUserFormWeb(token)
        }
        withContext(Dispatchers.Main) {
            ToSignInResultHandler(activity, signInResult, signInInfo).handle()
        }
    }
}
