/*
 * Shows a date picker in an alert dialog and caps the selectable date at now. It starts at the
 * stored birthday when setBirthday gave a text that parses as yyyy-MM-dd, and at today otherwise.
 * Confirming passes the picked day to the listener as epoch milliseconds at local midnight;
 * cancelling passes nothing.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Picks a birthday; the listener gets the picked day as milliseconds.
 */
class BirthdayChooseDialogFragment : DialogFragment() {
    private var birthday: String? = null
    private var onConfirmListener: OnConfirmListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        // A text that fails to parse is ignored, and the calendar stays at the current date.
        birthday?.let { text ->
            try {
                calendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text)!!
            } catch (e: Exception) {
            }
        }
        val picker = DatePicker(requireContext())
        picker.maxDate = System.currentTimeMillis()
        // Calendar and DatePicker both count months from 0, so the month passes through unchanged.
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        return AlertDialog.Builder(requireContext())
            .setTitle("选择生日")
            .setView(picker)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val picked = Calendar.getInstance()
                // clear() zeroes every field, including the time, so after set() the value is
                // midnight of the picked day in the default zone rather than carrying the current
                // hour.
                picked.clear()
                picked.set(picker.year, picker.month, picker.dayOfMonth)
                onConfirmListener?.onConfirm(picked.timeInMillis)
            }
            .create()
    }

    /** The stored birthday, "yyyy-MM-dd". */
    fun setBirthday(birthday: String) {
        this.birthday = birthday
    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }

    interface OnConfirmListener {
        fun onConfirm(year: Long)
    }
}
