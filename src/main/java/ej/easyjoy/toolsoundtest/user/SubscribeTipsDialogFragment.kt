/*
 * Shows a subscription tip dialog. Its title, message, extra message, confirm label and listener
 * are handed in through setters before it is shown, then applied in onViewCreated. When the
 * subscription has ended, a row holding a checkbox becomes visible, and a tap anywhere on that row
 * toggles the checkbox. Cancelling saves the checkbox state to DataShare under
 * "subscribe_tips_state". Confirming calls the listener and closes the dialog without saving that
 * state.
 */
package ej.easyjoy.toolsoundtest.user

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ej.easyjoy.noisechecker.cn.databinding.FragmentSubscribeTipsDialogBinding
import ej.easyjoy.toolsoundtest.DataShare

class SubscribeTipsDialogFragment: DialogFragment() {

    lateinit var binding: FragmentSubscribeTipsDialogBinding

    private var titleString: String? = null

    private var messageString: SpannableString? = null

    private var otherMessageString: String? = null

    private var isSubscribeEnd = false

    private var buttonString: String? = null

    private var onConfirmClickListener: OnConfirmClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentSubscribeTipsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog!!.window!!
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = dialogWindow.attributes
        val windowManager = requireActivity().windowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        // Only the width is changed, to seven eighths of the display width in pixels (1440 gives
        // 1260). The other attributes are written back unchanged.
        lp.width = outMetrics.widthPixels * 7 / 8
        dialogWindow.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title and extra message replace the layout's text only when they are non-empty. A
        // null or empty string keeps the layout's own text.
        if (!TextUtils.isEmpty(titleString)) {
            binding.titleView.text = titleString
        }
        // Only a null message is skipped. The spannable's styling spans are kept on the view, and
        // an empty spannable still clears the text.
        messageString?.let {
            binding.messageView.text = it
        }
        if (!TextUtils.isEmpty(otherMessageString)) {
            binding.otherMessageView.text = otherMessageString
        }
        binding.noTipsGroup.setOnClickListener {
            binding.noTipsCheck.isChecked = !binding.noTipsCheck.isChecked
        }
        if (isSubscribeEnd) {
            binding.noTipsGroup.visibility = View.VISIBLE
        }
        // Unlike the texts above, the label is assigned without a check, so it comes only from
        // setOnConfirmClickListener. If that setter was never called, the null label leaves the
        // button blank.
        binding.confirmButton.text = buttonString
        binding.cancelButton.setOnClickListener {
            // The checkbox state is saved only on this path. It is saved even when the row stayed
            // hidden, in which case it is the checkbox's starting state from the layout.
            DataShare.putValue("subscribe_tips_state", binding.noTipsCheck.isChecked)
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            onConfirmClickListener?.onClick()
            dismiss()
        }
    }

    fun setTitle(title: String) {
        titleString = title
    }

    fun setMessage(message: SpannableString) {
        messageString = message
    }

    fun setOtherMessage(otherMessage: String) {
        otherMessageString = otherMessage
    }

    fun setSubscribeEnd(isSubscribeEnd: Boolean) {
        this.isSubscribeEnd = isSubscribeEnd
    }

    fun setOnConfirmClickListener(buttonText: String, onConfirmClickListener: OnConfirmClickListener) {
        buttonString = buttonText
        this.onConfirmClickListener = onConfirmClickListener
    }

    interface OnConfirmClickListener {
        fun onClick()
    }
}
