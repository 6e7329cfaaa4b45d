package ej.easyjoy.toolsoundtest.user

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine block of the profile's confirm button: saves the edited user.
 */
class ConfirmButtonUpdate(private val listener: ConfirmButtonClickListener) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.activity.saveUserInfo()
    }
}
