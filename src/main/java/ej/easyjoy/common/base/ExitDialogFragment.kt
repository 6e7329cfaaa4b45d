/*
 * Builds an exit confirmation dialog whose look comes from values set before it is shown, and
 * optionally fills its ad container with a native ad. The setters only store values. onViewCreated
 * reads them once, applies the non-zero ones, wires both buttons and asks AdManager for the ad.
 * onDestroyView releases whatever handle that request returned.
 */
package ej.easyjoy.common.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ej.easyjoy.common.R
import ej.easyjoy.common.newAd.AdHandle
import ej.easyjoy.common.newAd.AdListener
import ej.easyjoy.common.newAd.AdManager

/**
 * Exit confirmation with a native ad: confirm hands over to [OnConfirmListener], cancel only
 * closes. The ad is released when the dialog goes; without an ad the dialog still works.
 */
class ExitDialogFragment : DialogFragment() {

    interface OnConfirmListener {
        fun onConfirm()
    }

    /**
     * Zero in any style field keeps the layout's own background or colour. Values set after the
     * view is created take effect only the next time it is created.
     */
    private var confirmButtonRes = 0
    private var cancelButtonRes = 0
    private var backgroundRes = 0
    private var mainTextColor = 0
    private var mainTextDarkColor = 0
    private var nativeAdId: String? = null
    private var onConfirmListener: OnConfirmListener? = null
    private var nativeAd: AdHandle? = null

    fun setButtonRes(confirmRes: Int, cancelRes: Int) {
        confirmButtonRes = confirmRes
        cancelButtonRes = cancelRes
    }

    fun setBackgroundResource(res: Int) {
        backgroundRes = res
    }

    fun setMainTextColor(color: Int) {
        mainTextColor = color
    }

    fun setMainTextDarkColor(color: Int) {
        mainTextDarkColor = color
    }

    fun setNativeAdId(adId: String) {
        nativeAdId = adId
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        onConfirmListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_exit_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val confirmButton = view.findViewById<TextView>(R.id.exit_confirm_button)
        val cancelButton = view.findViewById<TextView>(R.id.exit_cancel_button)
        if (backgroundRes != 0) view.setBackgroundResource(backgroundRes)
        if (confirmButtonRes != 0) confirmButton.setBackgroundResource(confirmButtonRes)
        if (cancelButtonRes != 0) cancelButton.setBackgroundResource(cancelButtonRes)
        // The dark text colour is used while the device is in night mode.
        val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // Example: in night mode with only setMainTextColor called, textColor is 0, so the message
        // keeps its layout colour.
        val textColor = if (night) mainTextDarkColor else mainTextColor
        if (textColor != 0) view.findViewById<TextView>(R.id.exit_message_view).setTextColor(textColor)
        confirmButton.setOnClickListener {
            // The dialog is dismissed before the listener runs, so the listener acts while the
            // dialog is already closing.
            dismiss()
            onConfirmListener?.onConfirm()
        }
        cancelButton.setOnClickListener { dismiss() }

        val adContainer = view.findViewById<LinearLayout>(R.id.exit_ad_container)
        // Without an ad id no ad is requested, and the container keeps whatever the layout gives
        // it.
        val adId = nativeAdId ?: return
        // Null when the ad-hide switch is on. AdManager then calls adError, which hides the
        // container here.
        nativeAd = AdManager.getInstance().showGMNativeAd(requireActivity(), adContainer, adId, object : AdListener() {
            override fun adClose() {
                adContainer.visibility = View.GONE
            }

            override fun adError(error: String?) {
                adContainer.visibility = View.GONE
            }
        })
    }

    override fun onDestroyView() {
        // Cleared after release so that, if a later view is created without requesting an ad,
        // destroying it does not release this handle a second time.
        nativeAd?.release()
        nativeAd = null
        super.onDestroyView()
    }
}
