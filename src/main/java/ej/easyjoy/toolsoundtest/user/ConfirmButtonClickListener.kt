/*
 * Click handler for the confirm button: it moves focus onto the button and, only when the activity
 * allows updates, starts ConfirmButtonUpdate on the IO dispatcher within the activity's lifecycle
 * scope.
 */
package ej.easyjoy.toolsoundtest.user

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfirmButtonClickListener(val activity: UserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The button must be made focusable before requestFocus() can take focus from the view
        // that held it.
        activity.binding.confirmButton.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        if (activity.isCanUpdate) {
            activity.lifecycleScope.launch(Dispatchers.IO, block = ConfirmButtonUpdate(this))
        }
    }

}
