/*
 * Lists the four blood types with a suffix added for display and reports the plain type of the
 * tapped row to the listener. There is no confirm button: a tap both picks and closes.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Picks a blood type; the listener gets the bare type ("A", "B", "AB", "O").
 */
class BloodChooseDialogFragment : DialogFragment() {
    private val types = arrayOf("A", "B", "AB", "O")
    private var bloodType: String? = null
    private var onConfirmListener: OnConfirmListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The checked row is the index of the stored type. indexOf gives -1 for a null or unknown
        // value, which leaves no row checked.
        return AlertDialog.Builder(requireContext())
            .setTitle("选择血型")
            .setSingleChoiceItems(types.map { it + "型" }.toTypedArray(), types.indexOf(bloodType)) { dialog, which ->
                onConfirmListener?.onConfirm(types[which])
                dialog.dismiss()
            }
            .setNegativeButton("取消", null)
            .create()
    }

    fun setUserBloodType(bloodType: String) {
        this.bloodType = bloodType
    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }

    interface OnConfirmListener {
        fun onConfirm(type: String)
    }
}
