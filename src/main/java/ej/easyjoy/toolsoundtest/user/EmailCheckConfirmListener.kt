/*
 * Confirm callback for the email-check dialog; its body is empty, so confirming does nothing.
 */
package ej.easyjoy.toolsoundtest.user

class EmailCheckConfirmListener: EmailCheckDialogFragment.OnConfirmListener {
    override fun onClick() {

    }
}
