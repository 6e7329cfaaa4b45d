/*
 * Shows a yes/no alert and calls the listener's onConfirm only when the positive button is
 * pressed. Cancelling or dismissing calls nothing.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks whether to sign in anyway when the account is signed in on another device (server code 1001).
 */
class ForceSignInDialogFragment : DialogFragment() {
    /**
     * Stays null until setOnConfirmListener runs; until then the positive button only closes the
     * dialog.
     */
    private var onConfirmListener: OnConfirmListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("提示")
            .setMessage("您的账号已在其他设备登录，是否继续登录？")
            .setNegativeButton("取消", null)
            .setPositiveButton("继续登录") { _, _ -> onConfirmListener?.onConfirm() }
            .create()
    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
