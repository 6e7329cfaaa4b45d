/*
 * Shows a modal dialog saying a VIP membership is needed, with buttons to open one or to cancel.
 * Callers set the message, the server model and the listener through setters before showing it,
 * because onViewCreated reads those values once to fill the text. onStart sizes the window to
 * seven eighths of the display width on a transparent background. Confirm notifies the listener
 * and then dismisses, while cancel only dismisses.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ej.easyjoy.noisechecker.cn.databinding.FragmentVipTipsDialogBinding

class VipTipsDialogFragment: DialogFragment() {

    lateinit var binding: FragmentVipTipsDialogBinding

    private var messageString: String? = null
    private var model: Int? = null

    private var isIntentUser = false

    private var onItemClickListener: VipTipsDialogFragment.OnItemClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        binding = FragmentVipTipsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog!!
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        val wm = requireActivity().windowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        // Integer arithmetic sets the width, so a 1080-pixel-wide display gives 1080 * 7 / 8 = 945
        // pixels, and the height stays as the layout sets it.
        params.width = metrics.widthPixels * 7 / 8
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The dialog ignores back presses and outside touches, so it closes only through its two
        // buttons.
        isCancelable = false

        // Model 15 selects the first default text, and any other value, including an unset null,
        // selects the second.
        var message = if (model == 15) {
            "您需要开通会员才能使用这项权益。"
        } else {
            "您需要开通会员才能打开这个开关。"
        }

        // A non-empty custom message replaces either default, while a null or empty one keeps the
        // default.
        if (!TextUtils.isEmpty(messageString)) {
            message = messageString!!
        }

        binding.titleView.text = "会员权益"
        binding.messageView.text = message
        binding.confirmButton.text = "开通会员"

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        // The listener runs before dismiss. With no listener set, confirm behaves exactly like
        // cancel.
        binding.confirmButton.setOnClickListener {
            onItemClickListener?.onItemClick()
            dismiss()
        }
    }

    fun setIntentUserCenter(bol: Boolean) {
        isIntentUser = bol
    }

    fun setMessage(message: String) {
        this.messageString = message
    }


    fun setOnItemClickListener(onItemClickListener: VipTipsDialogFragment.OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun setSeverModel(severModel: Int) {
        this.model = severModel
    }

    interface OnItemClickListener {
        fun onItemClick()
    }
}
