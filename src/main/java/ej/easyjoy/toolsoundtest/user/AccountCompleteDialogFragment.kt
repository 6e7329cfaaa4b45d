/*
 * onCreateDialog builds the whole dialog in code: two fields, a title and two buttons, with the
 * phone field prefilled from telephone. Each tap on the positive button runs the checks and then
 * either shows a toast or hands tel and password to the listener set through setOnConfirmListener.
 * telephone must be set before the dialog is built; the listener only needs to be set before the
 * first tap.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ej.easyjoy.toolsoundtest.user.utils.StringUtils

/**
 * Asks an account without a password (signed up through a third party) for a telephone and a
 * password. The dialog stays open until the caller dismisses it after a successful completion.
 */
class AccountCompleteDialogFragment : DialogFragment() {
    /**
     * Read once when the dialog is built; setting it later does not change the field.
     */
    var telephone: String = ""
    private var onConfirmListener: OnConfirmListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val telephoneView = EditText(context).apply {
            hint = "请输入手机号码"
            inputType = InputType.TYPE_CLASS_PHONE
            setText(telephone)
        }
        val passwordView = EditText(context).apply {
            hint = "请设置密码"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(telephoneView)
            addView(passwordView)
        }
        val dialog = AlertDialog.Builder(context)
            .setTitle("完善账号")
            .setView(content)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", null)
            .create()
        // The handler is attached in the show listener because getButton returns the button only
        // once the dialog is shown. Setting it here replaces the builder's handling, which would
        // close the dialog on any tap.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val tel = telephoneView.text.toString()
                val password = passwordView.text.toString()
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show()
                } else if (password.length < 6 || !StringUtils.isLetterDigit(password)) {
                    Toast.makeText(context, "密码格式不正确", Toast.LENGTH_SHORT).show()
                } else {
                    // With no listener set, a valid tap does nothing.
                    onConfirmListener?.onConfirm(tel, password)
                }
            }
        }
        return dialog
    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }

    interface OnConfirmListener {
        fun onConfirm(tel: String, password: String)
    }
}
