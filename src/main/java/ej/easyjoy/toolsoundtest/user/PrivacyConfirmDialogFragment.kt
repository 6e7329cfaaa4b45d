/*
 * Shows a consent alert. Its positive button calls the listener's onClick; its negative button
 * only closes the dialog. Callers can make it non-cancelable so that it closes only through one of
 * the two buttons.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks for consent to the privacy policy and user agreement before signing in or up.
 */
class PrivacyConfirmDialogFragment : DialogFragment() {
    /**
     * Stays null until set; in that case agreeing only closes the dialog.
     */
    private var onConfirmListener: OnConfirmListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("提示")
            .setMessage("请阅读并同意《隐私政策》和《用户协议》。")
            .setNegativeButton("不同意", null)
            .setPositiveButton("同意") { _, _ -> onConfirmListener?.onClick() }
            .create()
    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }

    interface OnConfirmListener {
        fun onClick()
    }
}
