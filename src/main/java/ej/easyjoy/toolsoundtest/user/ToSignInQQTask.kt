/*
 * Fetches the QQ sign-in state for authInfo and isForce on the caller's coroutine context. It then
 * switches to Dispatchers.Main, because ToSignInQQResultCallback shows dialogs, starts activities
 * and finishes the activity.
 */
package ej.easyjoy.toolsoundtest.user

import ej.easyjoy.toolsoundtest.vo.ThirdSignInResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToSignInQQTask (
    val activity: UserSignInActivity,
    val authInfo: Any?,
    val isForce: Int
){
    suspend fun run() {
        val thirdSignInResult = Ref.ObjectRef<ThirdSignInResult?>()
        thirdSignInResult.element = activity.getQQThirdSignInStateResult(authInfo, isForce)
        withContext(Dispatchers.Main) {
            ToSignInQQResultCallback(this@ToSignInQQTask, thirdSignInResult).run()
        }
    }
}
