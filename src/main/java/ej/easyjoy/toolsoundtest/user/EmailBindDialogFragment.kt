package ej.easyjoy.toolsoundtest.user

import android.text.InputType

/**
 * Asks for the new email and the account password; the caller dismisses it once the bind succeeded.
 */
class EmailBindDialogFragment : BindDialogFragment("绑定邮箱", "请输入邮箱", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, "请输入邮箱和密码") {
    fun setBindCallback(bindCallback: BindCallback) {
        onBind = bindCallback::bind
    }

    interface BindCallback {
        fun bind(email: String, password: String?)
    }
}
