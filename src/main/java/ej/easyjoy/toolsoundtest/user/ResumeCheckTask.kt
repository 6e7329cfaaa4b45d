/*
 * Suspending step that checks the user against the server with the token held in a shared
 * reference. It then switches to the main thread to close the sign-in screen.
 */
package ej.easyjoy.toolsoundtest.user

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResumeCheckTask(private val activity: UserSignInActivity,
                               private val token: Ref.ObjectRef<String>) {

    suspend fun run() {
        // The token is read once when run starts, so later writes to the reference are not seen.
        val tokenValue = token.element
        activity.checkUserFormWeb(tokenValue)
        withContext(Dispatchers.Main) {
            ResumeFinishHandler(activity).handle()
        }
    }
}
