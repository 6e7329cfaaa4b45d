/*
 * Shows a sign-out confirmation dialog sized to seven eighths of the screen width. The host
 * registers a callback with addSignOutSuccessCallback before the dialog is shown. Confirming signs
 * out through AccountManager in a coroutine and then calls that callback; cancelling only closes
 * the dialog. The user view model comes from the activity's scope, so it is the same instance the
 * activity's other fragments get.
 */
package ej.easyjoy.toolsoundtest.user

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import ej.easyjoy.noisechecker.cn.databinding.FragmentSignOutDialogBinding
import ej.easyjoy.toolsoundtest.account.AccountManager
import kotlinx.coroutines.launch

class SignOutDialogFragment: DialogFragment() {

    lateinit var binding: FragmentSignOutDialogBinding

    private var signOutSuccessCallback: SignOutSuccessCallback? = null

    private lateinit var userViewModel: UserViewModel

    fun addSignOutSuccessCallback(signOutSuccessCallback: SignOutSuccessCallback) {
        this.signOutSuccessCallback = signOutSuccessCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        userViewModel =
            ViewModelProviders.of(requireActivity()).get(UserViewModel::class.java)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentSignOutDialogBinding.inflate(inflater, container, false)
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
        // The multiplication runs before the integer division, so a 1080-pixel-wide display gives
        // 1080 * 7 / 8 = 945 pixels.
        lp.width = outMetrics.widthPixels * 7 / 8
        dialogWindow.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            // The coroutine runs on the activity's lifecycle scope rather than the fragment's, so
            // it keeps running after the dismiss() below. The callback fires only once signOut
            // returns, and it is skipped if the activity is destroyed first.
            requireActivity().lifecycleScope.launch {
                AccountManager.signOut()
                signOutSuccessCallback?.success()
            }
            dismiss()
        }
    }

    interface SignOutSuccessCallback {
        fun success()
    }

}
