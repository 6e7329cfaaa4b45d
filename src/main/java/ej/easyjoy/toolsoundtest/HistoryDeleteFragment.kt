/*
 * Asks the user to confirm a deletion in a dialog with a transparent background, sized to seven
 * eighths of the screen width. Cancel only dismisses the dialog. Confirm dismisses it and then
 * calls the listener set through setOnConfirmListener, if one is set.
 */
package ej.easyjoy.toolsoundtest

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ej.easyjoy.noisechecker.cn.databinding.FragmentHistoryDeleteLayoutBinding

class HistoryDeleteFragment: DialogFragment() {

    interface OnConfirmListener {
        fun onConfirm()
    }

    lateinit var binding: FragmentHistoryDeleteLayoutBinding

    /**
     * Stays null until set, and while it is null the confirm button only closes the dialog.
     */
    private var onConfirmListener: OnConfirmListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        //设置Dialog背景透明
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        //加载dialog的布局
        binding = FragmentHistoryDeleteLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Runs each time the dialog starts, so the width is applied again. For example, a display 1080
     * px wide gives 1080 * 7 / 8 = 945 px, with integer division dropping any remainder.
     */
    override fun onStart() {
        super.onStart()
        with(dialog!!.window!!) {
            setBackgroundDrawable(ColorDrawable(0x00000000))
            val layoutParams = attributes
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            //设置宽度为屏幕宽度的8分之7
            layoutParams.width = displayMetrics.widthPixels * 7 / 8
            attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the listener is called while
            // the dialog is already closing.
            dismiss()
            onConfirmListener?.onConfirm()
        }
    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }

}
