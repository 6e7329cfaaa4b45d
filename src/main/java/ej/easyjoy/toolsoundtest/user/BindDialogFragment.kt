/*
 * Builds an alert dialog with two stacked text fields, one for an account value whose hint and
 * input type the subclass passes in and one for a password. When the positive button is pressed
 * with neither field empty, both texts go to onBind; an empty field only shows the subclass's
 * message. Pressing the positive button never closes the dialog.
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

/**
 * Asks for a new account value (email or phone number) and the account password; the caller
 * dismisses it once the bind succeeded.
 */
abstract class BindDialogFragment(
    private val title: String,
    private val valueHint: String,
    private val valueType: Int,
    private val emptyMessage: String,
) : DialogFragment() {
    /**
     * Set by subclasses. While it is null, a press with both fields filled does nothing. The
     * password passed in here is never null, although the type allows it.
     */
    protected var onBind: ((String, String?) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val valueView = EditText(context).apply {
            hint = valueHint
            inputType = valueType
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
            .setTitle(title)
            .setView(content)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", null)
            .create()
        // The click handler is attached once the dialog is shown, because AlertDialog creates its
        // buttons only then. A handler given through setPositiveButton would dismiss the dialog on
        // every press, including presses with empty input.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                if (TextUtils.isEmpty(valueView.text) || TextUtils.isEmpty(passwordView.text)) {
                    Toast.makeText(context, emptyMessage, Toast.LENGTH_SHORT).show()
                } else {
                    onBind?.invoke(valueView.text.toString(), passwordView.text.toString())
                }
            }
        }
        return dialog
    }
}
