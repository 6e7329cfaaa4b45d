/*
 * Shows a general two-button tip dialog. The title, message, button labels and two listeners are
 * stored by setters called before the dialog is shown, then copied onto the inflated views in
 * onViewCreated. Each label is set together with its listener in one setter. Either button runs
 * its listener, if one was set, and then dismisses, so a button with no listener simply closes the
 * dialog.
 */
package ej.easyjoy.toolsoundtest.user

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ej.easyjoy.noisechecker.cn.databinding.FragmentTipsBindDialogBinding

class TipsDialogFragment: DialogFragment() {

    lateinit var binding: FragmentTipsBindDialogBinding

    private var mTitle: String? = null
    private var mMessage: String? = null

    private var confirmString: String? = null
    private var cancelString: String? = null

    private var onConfirmClickListener: OnConfirmClickListener? = null
    private var onCancelClickListener: OnCancelClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentTipsBindDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The background is cleared here as well as in onCreateView. The window width is then
        // fixed at seven eighths of the display width, so 1080 pixels gives 945.
        val dialogWindow = dialog!!.window!!
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = dialogWindow.attributes
        val windowManager = requireActivity().windowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        lp.width = outMetrics.widthPixels * 7 / 8
        dialogWindow.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each string replaces the layout's text only when it is non-empty. Passing "" to a setter
        // therefore keeps the layout's default text rather than blanking the view.
        if (!TextUtils.isEmpty(mTitle)) {
            binding.titleView.text = mTitle
        }
        if (!TextUtils.isEmpty(mMessage)) {
            binding.messageView.text = mMessage
        }
        if (!TextUtils.isEmpty(confirmString)) {
            binding.confirmButton.text = confirmString
        }
        if (!TextUtils.isEmpty(cancelString)) {
            binding.cancelButton.text = cancelString
        }
        binding.cancelButton.setOnClickListener {
            // The listener runs before dismiss(), so the dialog is still showing while it runs.
            onCancelClickListener?.onClick()
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            onConfirmClickListener?.onClick()
            dismiss()
        }
    }

    fun setTitle(title: String) {
        mTitle = title
    }

    fun setMessage(message: String) {
        mMessage = message
    }

    fun setOnConfirmClickListener(confirm: String, onConfirmClickListener: OnConfirmClickListener) {
        confirmString = confirm
        this.onConfirmClickListener = onConfirmClickListener
    }

    fun setOnCancelClickListener(cancel: String, onCancelClickListener: OnCancelClickListener) {
        cancelString = cancel
        this.onCancelClickListener = onCancelClickListener
    }

    interface OnConfirmClickListener {
        fun onClick()
    }

    interface OnCancelClickListener {
        fun onClick()
    }

}
