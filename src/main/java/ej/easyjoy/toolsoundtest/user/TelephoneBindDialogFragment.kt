package ej.easyjoy.toolsoundtest.user

import android.text.InputType

/**
 * Asks for the new account and the account password; the caller dismisses it once the bind succeeded.
 */
class TelephoneBindDialogFragment : BindDialogFragment("绑定手机号", "请输入手机号码", InputType.TYPE_CLASS_PHONE, "请输入手机号码和密码") {
    fun setBindCallback(bindCallback: BindCallback) {
        onBind = bindCallback::bind
    }

    interface BindCallback {
        fun bind(account: String, password: String?)
    }
}
