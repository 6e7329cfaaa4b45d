/*
 * Shows a dialog that collects a password and a reason, then sends them with the stored token to a
 * logout request on an IO coroutine. The confirm click checks both fields and shows a blocking
 * wait dialog. The coroutine runs logout; on success it also deletes the local user by token and
 * clears the stored token. It then switches to Main to dismiss the wait dialog, show the message
 * and, on success, finish the host activity. showWaitDialog and dismissWaitDialog share
 * waitDialogFragment, so only one wait dialog exists at a time.
 */
package ej.easyjoy.toolsoundtest.user

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import ej.easyjoy.noisechecker.cn.databinding.FragmentUserLogoutDialogBinding
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.manager.GlobalInfoManager
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.vo.LogoutResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserLogoutDialogFragment : DialogFragment() {
    lateinit var binding: FragmentUserLogoutDialogBinding
    private lateinit var userViewModel: UserViewModel
    /**
     * Non-null only while a wait dialog is shown; it is reset to null on dismissal so the next
     * confirm can create a new one.
     */
    private var waitDialogFragment: WaitDialogFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentUserLogoutDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params: WindowManager.LayoutParams = window.attributes
        val wm = requireActivity().windowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        // Integer arithmetic multiplies first, so a 1080 px wide display gives 1080 * 7 = 7560,
        // then / 8 = 945 px.
        params.width = outMetrics.widthPixels * 7 / 8
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The password starts hidden; the checkbox switches between the hidden and visible
        // password types.
        binding.passwordView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.checkPasswordShowView.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.passwordView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.passwordView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Puts the cursor back at the end of the text after the input type changes.
            binding.passwordView.setSelection(binding.passwordView.text.length)
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            // Both fields must be non-empty; each check returns early with its own toast before
            // any request starts.
            if (TextUtils.isEmpty(binding.passwordView.text)) {
                Toast.makeText(requireContext(), "请输入密码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(binding.reasonView.text)) {
                Toast.makeText(requireContext(), "请输入删除原因", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            showWaitDialog()
            lifecycleScope.launch(Dispatchers.IO) {
                // Default message, kept when logout returns null.
                var msg = "注销失败，请确认网络是否连接"
                // Falls back to an empty string when no token is stored, and that value is still
                // sent.
                val token = DataShare.getString("mirror_user_token_key", "")
                val logoutResult = logout(token)
                if (logoutResult != null) {
                    // On failure, the server message is used when it is non-empty, otherwise the
                    // default.
                    msg = if (!logoutResult.success) {
                        if (!TextUtils.isEmpty(logoutResult.message)) {
                            logoutResult.message!!
                        } else {
                            "注销失败，请确认网络是否连接"
                        }
                    } else {
                        // The local user is removed and the token cleared only after the server
                        // reports success.
                        userViewModel.deleteUserByToken(token)
                        DataShare.putValue("mirror_user_token_key", "")
                        "注销成功"
                    }
                }
                // UI work must run on the main thread; requireContext and requireActivity throw if
                // the fragment was detached during the request.
                withContext(Dispatchers.Main) {
                    dismissWaitDialog()
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                    if (logoutResult != null && logoutResult.success) {
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    /**
     * Blocks on execute, so it must run off the main thread; it reads both fields at call time and
     * returns null on any exception or when the response has no body.
     */
    private fun logout(token: String): LogoutResult? {
        try {
            return NetManager.userHttpService.userLogout(GlobalInfoManager.getInstance().getGlobalParams(requireContext()),
                    token, binding.reasonView.text.toString(), binding.passwordView.text.toString()).execute().body()
        } catch (e: Exception) {
        }
        return null
    }

    private fun showWaitDialog() {
        if (waitDialogFragment == null) {
            waitDialogFragment = WaitDialogFragment()
            // Not cancelable, so the user cannot dismiss it while the request runs.
            waitDialogFragment!!.isCancelable = false
            waitDialogFragment!!.show(requireActivity().supportFragmentManager, "wait_dialog")
        }
    }

    private fun dismissWaitDialog() {
        if (waitDialogFragment != null) {
            // Dismisses only when its dialog exists and is showing, but clears the reference
            // either way.
            if (waitDialogFragment!!.dialog != null && waitDialogFragment!!.dialog!!.isShowing) {
                waitDialogFragment!!.dismiss()
            }
            waitDialogFragment = null
        }
    }
}
