/*
 * Wraps a PopupWindow around an inflated two-entry menu and forwards taps as integer ids to one
 * registered listener. The layout and window are built once during construction. The caller then
 * registers a listener and anchors the menu with showAsDropDown. Each entry reports its id and
 * then dismisses the window.
 */
package ej.easyjoy.toolsoundtest.user

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import ej.easyjoy.noisechecker.cn.databinding.UserInfoPopupMenuLayoutBinding

class UserInfoPopupWindow(private var mContext: Context) {
    private var popupWindow: PopupWindow? = null
    private var onMenuItemClickListener: OnMenuItemClickListener? = null
    /**
     * Assigned in init(), which runs from the initializer block, so it is set before any member is
     * used.
     */
    lateinit var binding: UserInfoPopupMenuLayoutBinding

    init {
        init()
    }

    private fun init() {
        binding = UserInfoPopupMenuLayoutBinding.inflate(LayoutInflater.from(mContext), null, false)
        val linearLayout = binding.root
        popupWindow = PopupWindow(
            linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow!!.contentView = binding.root
        // Together with focusability, this lets a touch outside the menu or a back press dismiss
        // it.
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isFocusable = true
        binding.logoutView.setOnClickListener {
            // Uses a safe call, so a tap before any listener is registered only dismisses the
            // menu.
            onMenuItemClickListener?.onItemClick(DELETE_ACCOUNT)
            popupWindow!!.dismiss()
        }
        binding.updatePasswordView.setOnClickListener {
            onMenuItemClickListener?.onItemClick(UPDATE_PASSWORD)
            popupWindow!!.dismiss()
        }
    }

    fun setOnMenuItemClickListener(onMenuItemClickListener: OnMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener
    }

    fun showAsDropDown(view: View) {
        // The menu sits under the anchor's bottom-left corner, with no horizontal shift and 10
        // pixels lower.
        popupWindow?.showAsDropDown(view, 0, 10)
    }

    interface OnMenuItemClickListener {
        fun onItemClick(id: Int)
    }

    /**
     * These ids are the values passed to onItemClick.
     */
    companion object {
        const val DELETE_ACCOUNT = 1
        const val UPDATE_PASSWORD = 2
    }
}
