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

/**
 * Asks for the new email and the account password; the caller dismisses it once the bind succeeded.
 */
class EmailBindDialogFragment : DialogFragment() {
    private var bindCallback: BindCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val valueView = EditText(context).apply {
            hint = "请输入邮箱"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        val passwordView = EditText(context).apply {
            hint = "请输入账号密码"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(valueView)
            addView(passwordView)
        }
        val dialog = AlertDialog.Builder(context)
            .setTitle("绑定邮箱")
            .setView(content)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                if (TextUtils.isEmpty(valueView.text) || TextUtils.isEmpty(passwordView.text)) {
                    Toast.makeText(context, "请输入邮箱和密码", Toast.LENGTH_SHORT).show()
                } else {
                    bindCallback?.bind(valueView.text.toString(), passwordView.text.toString())
                }
            }
        }
        return dialog
    }

    fun setBindCallback(bindCallback: BindCallback) {
        this.bindCallback = bindCallback
    }

    interface BindCallback {
        fun bind(email: String, password: String?)
    }
}
