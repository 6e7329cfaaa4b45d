/*
 * Shows a confirm dialog that calls an optional listener and closes itself when its confirm button
 * is tapped. It can also sign the user in. getUserToken does the blocking network call, and
 * toSignIn runs it on the IO dispatcher. toSignIn then returns to the main thread to either show a
 * failure toast or store the token, notify the listener and dismiss.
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
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import ej.easyjoy.noisechecker.cn.databinding.FragmentResetPasswordTipsDialogBinding
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.manager.GlobalInfoManager
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.vo.SignInInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResetPasswordDialogFragment : DialogFragment() {

    private lateinit var signInInfo: SignInInfo
    private var onConfirmListener: OnConfirmListener? = null


    lateinit var binding: FragmentResetPasswordTipsDialogBinding

    /**
     * Blocks on execute(), so it must run off the main thread. Returns the token only when the
     * HTTP call succeeds and the body's success flag is true. Any other outcome or exception,
     * including requireContext failing after detach, yields an empty string.
     */
    internal fun getUserToken(info: SignInInfo): String {
        try {
            val call = NetManager.userHttpService
                .userSignIn(GlobalInfoManager.instance.getGlobalParams(requireContext()), info)
            val response = call.execute()
            if (response.isSuccessful) {
                val result = response.body()
                if (result != null && result.success) {
                    return result.result!!.token
                }
            }
        } catch (e: Exception) {
        }
        return ""
    }

    private fun toSignIn(info: SignInInfo) {
        val context = this
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val userToken = context.getUserToken(info)
            withContext(Dispatchers.Main) {
                // An empty string is getUserToken's only failure signal.
                if (TextUtils.isEmpty(userToken)) {
                    Toast.makeText(requireContext(), "登录失败", Toast.LENGTH_SHORT).show()
                } else {
                    // The token is saved before the listener runs, so a listener reading it sees
                    // the new value.
                    DataShare.putValue("mirror_user_token_key", userToken)
                    onConfirmListener?.onClick()
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentResetPasswordTipsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // The dialog spans seven eighths of the screen width, e.g. 1080 px gives 1080 * 7 / 8 =
        // 945 px.
        attributes.width = dm.widthPixels * 7 / 8
        window.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //确定按钮点击
        binding.confirmButton.setOnClickListener {
            // With no listener set, tapping only dismisses the dialog.
            onConfirmListener?.onClick()
            dismiss()
        }
    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }

    fun setSignInInfo(signInInfo: SignInInfo) {
        this.signInInfo = signInInfo
    }

    interface OnConfirmListener {
        fun onClick()
    }
}
