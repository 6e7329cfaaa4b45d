/*
 * A focusable popup that, when dismissed, sets the host activity window's alpha back to 1 before
 * closing, so the window underneath is fully opaque again.
 */
package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.view.View
import android.widget.PopupWindow

class CustomPopupWindow(private val activity: Activity, contentView: View, width: Int, height: Int) : PopupWindow(contentView, width, height, true) {

    override fun showAsDropDown(anchor: View) {
        val lp = activity.window.attributes
        activity.window.attributes = lp
        super.showAsDropDown(anchor)
    }


    override fun dismiss() {
        val lp = activity.window.attributes
        lp.alpha = 1f
        activity.window.attributes = lp
        super.dismiss()
    }
}
