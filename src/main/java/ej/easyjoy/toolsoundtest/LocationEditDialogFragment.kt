/*
 * Shows a dialog with one text field and cancel and confirm buttons, and hands the confirmed text
 * to a listener. Callers set the starting text with setLocation and the callback with
 * setOnConfirmListener. Both must be set before the view is created and the button is tapped. The
 * window is made transparent and sized to 7/8 of the screen width each time the dialog starts.
 * Both buttons hide the soft keyboard before dismissing.
 */
package ej.easyjoy.toolsoundtest

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.DialogFragment

import ej.easyjoy.noisechecker.cn.databinding.FragmentLocationEditDialogLayoutBinding

class LocationEditDialogFragment : DialogFragment() {

    interface OnConfirmListener {
        fun onConfirm(text: String)
    }

    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    lateinit var binding: FragmentLocationEditDialogLayoutBinding
    /**
     * Null or empty leaves the field blank rather than showing "null".
     */
    private var location: String? = null
    private var onConfirmListener: OnConfirmListener? = null

    fun setLocation(location: String?) {
        this.location = location
    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }

    /**
     * Uses the window token of the given view, so the view must still be attached to the dialog
     * window.
     */
    private fun hideKeyboard(view: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the default dialog background so only the layout's own drawables show. onStart
        // repeats this.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentLocationEditDialogLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog!!.let {
            val window = it.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val windowParams = window.attributes
            val wm = requireActivity().windowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            // Dialog takes 7/8 of the screen width
            windowParams.width = dm.widthPixels * 7 / 8
            // Writing the attributes back applies the width. For example, a 1080-pixel-wide screen
            // gives 1080*7/8 = 945 pixels, and integer division drops any fraction.
            window.attributes = windowParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Prefill runs only here, so setLocation called after the view exists has no visible
            // effect.
            if (!location.isNullOrEmpty()) {
                locationEditView.setText(location)
            }
            cancelButton.setOnClickListener {
                hideKeyboard(locationEditView)
                this@LocationEditDialogFragment.dismiss()
            }
            confirmButton.setOnClickListener {
                hideKeyboard(locationEditView)
                this@LocationEditDialogFragment.dismiss()
                // The text is read after dismiss and passed untrimmed. An empty field yields "",
                // and with no listener set the text is dropped.
                onConfirmListener?.onConfirm(binding.locationEditView.text.toString())
            }
        }
    }
}
