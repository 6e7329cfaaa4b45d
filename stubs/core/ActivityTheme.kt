// Stand-in for the in-house core library, which can't be had: the theme of code-built screens.
package core

import android.app.Activity

object ActivityTheme {
    fun apply(activity: Activity) {
        activity.setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar)
    }
}
