/*
 * Runs the token-based sign-in inside a coroutine. It fetches the result, calls checkUserFormWeb
 * when a token came back, and then moves to the main dispatcher so the callback can touch dialogs
 * and finish the activity.
 */
package ej.easyjoy.toolsoundtest.user

import android.text.TextUtils
import ej.easyjoy.toolsoundtest.vo.GenAuthResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToSignInGenTask (
    val activity: UserSignInActivity,
    val genToken: String,
    val isForce: Int,
    val isAgain: Boolean
){
    suspend fun run() {
        val genAuthResult = Ref.ObjectRef<GenAuthResult?>()
        genAuthResult.element = activity.getGenThirdSignInResult(genToken, isForce)
        val mirrorUserToken = genAuthResult.element?.result?.token
        // The !! below cannot fail, because TextUtils.isEmpty returns true for null.
        if (!TextUtils.isEmpty(mirrorUserToken)) {
            activity.checkUserFormWeb(mirrorUserToken!!)
        }
        withContext(Dispatchers.Main) {
            ToSignInGenResultCallback(this@ToSignInGenTask, genAuthResult).run()
        }
    }
}
