/*
 * Shows a dialog for changing a password. The user enters an old password and a new one twice, and
 * on confirm the dialog checks the fields and passes the old and new values to a listener set by
 * the caller. The caller sets the listener and the telephone number before the dialog is shown.
 * That number goes both to the forgot-password screen and to a background telephone check. In
 * onViewCreated a GenLoginManager flow starts, and a token it returns triggers a network check.
 * When that check matches, the old-password field is disabled and shows a notice, so confirm skips
 * it.
 */
package ej.easyjoy.toolsoundtest.user

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import ej.easyjoy.noisechecker.cn.databinding.FragmentPasswordUpdateDialogBinding
import ej.easyjoy.toolsoundtest.manager.GlobalInfoManager
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.user.utils.StringUtils
import ej.easyjoy.toolsoundtest.vo.CheckUserTelephoneResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PasswordUpdateDialogFragment: DialogFragment() {

    /**
     * Receives the checked passwords. If it is never set, confirm does nothing once checking
     * passes.
     */
    private var onConfirmListener: (OnConfirmListener)? = null

    lateinit var binding: FragmentPasswordUpdateDialogBinding

    /**
     * Stays null unless setTelephone is called. It is passed as an intent extra and as a request
     * argument.
     */
    private var mTelephone:String? = null

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }

    fun setTelephone(tel: String) {
        mTelephone = tel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentPasswordUpdateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        // Set again here in onStart, together with the width change, on the same window object.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        val wm = requireActivity().windowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        // Width is seven eighths of the display width, using integer math: a 1080 px display gives
        // 1080 * 7 / 8 = 945 px.
        attributes.width = dm.widthPixels * 7 / 8

        // Reassigning the attributes is what applies the changed width to the window.
        window.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Puts the old-password area in its editable state each time the view is created. The
        // token callback may later switch it to the verified state.
        binding.checkPasswordShowOldView.visibility = View.VISIBLE
        binding.passwordOldCheckedView.visibility = View.GONE
        binding.passwordOldView.isEnabled = true
        binding.passwordOldView.setText("")
        binding.forgetPasswordButton.visibility = View.VISIBLE
        // All three fields start with the 0x81 input type, which is the one each toggle restores
        // when unchecked.
        binding.passwordOldView.inputType = 0x00000081
        binding.password1View.inputType = 0x00000081
        binding.password2View.inputType = 0x00000081

        binding.checkPasswordShowOldView.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.passwordOldView.inputType = 0x00000091
            } else {
                binding.passwordOldView.inputType = 0x00000081
            }
            // Keeps the cursor at the end of the text after the input type is swapped.
            binding.passwordOldView.setSelection(binding.passwordOldView.text.length)
        }
        binding.checkPasswordShow1View.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.password1View.inputType = 0x00000091
            } else {
                binding.password1View.inputType = 0x00000081
            }
            binding.password1View.setSelection(binding.password1View.text.length)
        }
        binding.checkPasswordShow2View.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.password2View.inputType = 0x00000091
            } else {
                binding.password2View.inputType = 0x00000081
            }
            binding.password2View.setSelection(binding.password2View.text.length)
        }


        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.forgetPasswordButton.setOnClickListener{
            dismiss()
            val intent = Intent(requireContext(), ForgetPasswordActivity::class.java)
            intent.putExtra("note_user_telephone_key", mTelephone)
            intent.putExtra("hide_sign_in_dialog", true)
            // Started from the host activity, so the result for request code 9 goes to the
            // activity, not to this already dismissed fragment.
            requireActivity().startActivityForResult(intent, 9)

        }
        binding.confirmButton.setOnClickListener {
            // Stays null when the old-password field is disabled, so the listener receives null in
            // that case.
            var oldPassword:String? = null
            if (binding.passwordOldView.isEnabled){
                if (TextUtils.isEmpty(binding.passwordOldView.text)) {
                    Toast.makeText(requireContext(), "请输入旧密码", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else {
                    oldPassword = binding.passwordOldView.text.toString()
                }
            }
            // Checks run in order and stop at the first failure. The new password needs at least 6
            // characters and must pass StringUtils.isLetterDigit. Then the second entry must be
            // non-empty and equal to the first. For example, "abc12" fails on length before the
            // match is checked.
            if (binding.password1View.text.toString().length < 6 || !StringUtils.isLetterDigit(binding.password1View.text.toString())) {
                Toast.makeText(requireContext(), "密码格式不正确", Toast.LENGTH_SHORT).show()
            } else if (TextUtils.isEmpty(binding.password2View.text) ||
                    (binding.password1View.text.toString() != binding.password2View.text.toString())) {
                Toast.makeText(requireContext(), "请校验二次确认密码是否正确", Toast.LENGTH_SHORT).show()
            } else {
                // Confirm does not dismiss the dialog itself.
                onConfirmListener?.onClick(oldPassword, binding.password1View.text.toString())
            }
        }

        //获取登录授权
        val genLoginManager = GenLoginManager.getInstance(requireContext())
        // Registered before initListener, getMobile and implicitLogin are called, so the callback
        // is in place before the flow starts.
        genLoginManager.addLoginListener(object :GenLoginManager.GenLoginListener{
            override fun checkGenToken(type: Int, token: String) {
                Log.e("kfkfkfkkkgkg", "token received")
                if (!TextUtils.isEmpty(token)){
                    // The request runs on the IO dispatcher within the fragment's lifecycle scope.
                    // Any exception leaves the result null, which the main-thread block treats as
                    // not verified.
                    lifecycleScope.launch(Dispatchers.IO) {
                        var checkUserTelephoneResult:CheckUserTelephoneResult? = null
                        try {
                            val response = NetManager.getUserHttpService().checkUserTelephone(
                                GlobalInfoManager.getInstance().getGlobalParams(requireContext()),
                                token, mTelephone!!)
                            checkUserTelephoneResult = response.execute().body()
                        }catch (e: Exception) {

                        }
                        Log.e("kfkfkfkkkgkg", "checkUserTelephoneResult=$checkUserTelephoneResult")
                        withContext(Dispatchers.Main) {
                            // Only a non-null result whose isSelf() returns 0 changes the views.
                            // Every other outcome leaves the old-password field editable.
                            if (checkUserTelephoneResult != null && checkUserTelephoneResult.result != null &&
                                checkUserTelephoneResult.result!!.isSelf() == 0
                            ) {
                                binding.passwordOldView.inputType = 0x00000091
                                binding.passwordOldImageView.visibility = View.GONE
                                binding.passwordOldCheckedView.visibility = View.VISIBLE
                                binding.checkPasswordShowOldView.visibility = View.GONE
                                // A disabled field makes the confirm handler skip the old-password
                                // check and pass null.
                                binding.passwordOldView.isEnabled = false
                                binding.passwordOldView.setText("已通过验证为本机号码")
                                binding.forgetPasswordButton.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        })
        genLoginManager.initListener()
        genLoginManager.getMobile()
        genLoginManager.implicitLogin()
    }

    /**
     * Receives the old password (null when the field was disabled) and the new password, after
     * both entries pass checking.
     */
    interface OnConfirmListener {
        fun onClick(oldPassword:String?, password: String)
    }
}
