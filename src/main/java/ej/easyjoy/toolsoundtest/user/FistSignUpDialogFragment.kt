package ej.easyjoy.toolsoundtest.user

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Shown once an email is bound: the address still has to be verified from the mail.
 */
class FistSignUpDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("提示")
            .setMessage("邮箱已绑定，请打开邮箱中的验证邮件完成验证，验证后即可用邮箱找回密码。")
            .setPositiveButton("确定", null)
            .create()
    }
}
