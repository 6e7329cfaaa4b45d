/*
 * Lets a signed-in user change their password. On create it reads a stored token, looks the user
 * up by that token on an IO coroutine, and shows their nickname and round avatar on the main
 * thread, with the header styled by a VIP flag from the intent. The update button checks the three
 * password fields locally, sends them with the token and global params on an IO coroutine, and
 * reports the result back on the main thread. A forgot-password screen is started for a result,
 * and one result code closes this screen and opens sign-in.
 */
package ej.easyjoy.toolsoundtest.user

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import ej.easyjoy.common.R
import ej.easyjoy.noisechecker.cn.databinding.ActivityUpdatePasswordBinding
import ej.easyjoy.toolsoundtest.BaseActivity
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.manager.GlobalInfoManager
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.user.utils.StringUtils
import ej.easyjoy.toolsoundtest.vo.PasswordInfo
import ej.easyjoy.toolsoundtest.vo.PasswordInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdatePasswordActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or coroutine reads it.
     */
    lateinit var binding : ActivityUpdatePasswordBinding
    /**
     * Set in onCreate before the user-lookup coroutine starts, which is why that coroutine can
     * force-unwrap it.
     */
    private var userViewModel: UserViewModel? = null
    /**
     * Only read in onCreate, to pick the header background and whether the VIP badge shows.
     */
    private var isVip = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.white)
        binding = ActivityUpdatePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userViewModel = ViewModelProviders.of(this)[UserViewModel::class.java]

        // Read once; the same token is captured by the update button's listener and sent with the
        // change request. A missing value falls back to the empty default.
        val userToken = DataShare.getString("mirror_user_token_key", "")
        // The safe call and the elvis on the next line make a missing intent or extra count as
        // non-VIP.
        val tempIsVip = intent?.getBooleanExtra("vip_state_key", false)
        isVip = tempIsVip ?: false

        if(isVip){
            binding.headGroup.setBackgroundResource(ej.easyjoy.noisechecker.cn.R.drawable.vip_head_backgroud_drawable)
            binding.vipTipsImageView.visibility = View.VISIBLE
        }else{
            binding.headGroup.setBackgroundResource(ej.easyjoy.noisechecker.cn.R.drawable.vip_enable_head_backgroud_drawable)
            binding.vipTipsImageView.visibility = View.GONE
        }

        // The lookup runs off the main thread, and the views are only touched after switching to
        // Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val user = userViewModel!!.getUserByToken(userToken)
            withContext(Dispatchers.Main){
                var nickname = user!!.nickname
                // An empty nickname falls back to the account name, so the header always shows
                // some identifier.
                if(TextUtils.isEmpty(nickname)){
                    nickname = user.account
                }
                binding.nicknameView.text = nickname
                // The image is cropped to a circle, and the sign-up icon stays as a placeholder
                // until loading finishes.
                Glide.with(this@UpdatePasswordActivity).load(user.headImg).apply(
                    RequestOptions.bitmapTransform(CircleCrop())).apply(RequestOptions
                    .placeholderOf(ej.easyjoy.noisechecker.cn.R.drawable.user_head_sign_up_icon)).into(binding.headView)
            }
        }

        binding.backView.setOnClickListener {
            finish()
        }

        // The three watchers behave the same: typing into any field sets the active button
        // background. None of them sets another background when a field is cleared, so the button
        // keeps the active look once any field has had text.
        binding.password1View.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(!TextUtils.isEmpty(s)){
                    binding.updateButton.setBackgroundResource(ej.easyjoy.noisechecker.cn.R.drawable.click_button_bg_1)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.password2View.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(!TextUtils.isEmpty(s)){
                    binding.updateButton.setBackgroundResource(ej.easyjoy.noisechecker.cn.R.drawable.click_button_bg_1)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.password3View.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(!TextUtils.isEmpty(s)){
                    binding.updateButton.setBackgroundResource(ej.easyjoy.noisechecker.cn.R.drawable.click_button_bg_1)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // All three fields start masked; the checkboxes below switch each one between masked and
        // visible.
        binding.password1View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.password2View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.password3View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.checkPasswordShow1View.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                binding.password1View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }else{
                binding.password1View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Moves the cursor to the end of the current text after the input type changes.
            binding.password1View.setSelection(binding.password1View.text.length)
        }

        binding.checkPasswordShow2View.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                binding.password2View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }else{
                binding.password2View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            binding.password2View.setSelection(binding.password2View.text.length)
        }
        binding.checkPasswordShow3View.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                binding.password3View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }else{
                binding.password3View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            binding.password3View.setSelection(binding.password3View.text.length)
        }
        // Checks run in order and stop at the first failure: all fields non-empty, then the new
        // password's format, then the match. For example, "abc12" typed twice passes the first
        // check, but its length is 5, so the format toast is shown and no request is sent.
        binding.updateButton.setOnClickListener {
            if(TextUtils.isEmpty(binding.password1View.text.toString())
                || TextUtils.isEmpty(binding.password2View.text.toString())
                || TextUtils.isEmpty(binding.password3View.text.toString())){
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The new password (second field) is checked for length (at least 6) and letter/digit
            // content, and the third field must repeat it.
            if(binding.password2View.text.toString().length < 6
                || !StringUtils.isLetterDigit(binding.password2View.text.toString())){
                Toast.makeText(this, "密码格式不正确", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }else{
                if(binding.password2View.text.toString() != binding.password3View.text.toString()){
                    Toast.makeText(this, "两次新密码输入不一致", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // updatePassword makes a blocking network call, so it runs on IO; the toasts and
            // finish need the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val passwordInfoResponse = updatePassword(userToken)
                withContext(Dispatchers.Main){
                    // Success needs a non-null response whose result flag is true; the toast is
                    // shown and the screen closes.
                    if (passwordInfoResponse != null && passwordInfoResponse.result) {
                        Toast.makeText(
                            this@UpdatePasswordActivity,
                            "修改成功",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        finish()
                        return@withContext
                    } else {
                        // A null response means the request threw or returned no body; it gets a
                        // fixed failure text. Otherwise the server's own message is shown.
                        if (passwordInfoResponse == null) {
                            Toast.makeText(
                                this@UpdatePasswordActivity,
                                "修改失败",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            Toast.makeText(
                                this@UpdatePasswordActivity,
                                passwordInfoResponse.message,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }
        }

        binding.forgetPasswordButton.setOnClickListener {
            val intent = Intent(this, ForgetPasswordActivity::class.java)
            // Request code 9 is the one onActivityResult checks for.
            startActivityForResult(intent, 9)
        }
    }
    /**
     * Builds the request from the three fields in screen order and runs it synchronously, so it
     * must not be called on the main thread. Any exception becomes null, which the caller reports
     * as a generic failure; a response with no body also returns null.
     */
    private fun updatePassword(userToken: String): PasswordInfoResponse? {
        val password1 = binding.password1View.text.toString()
        val password2 = binding.password2View.text.toString()
        val password3 = binding.password3View.text.toString()
        val passwordInfo = PasswordInfo(password1, password2, password3)
        return try {
            NetManager.userHttpService.updatePassword(userToken, GlobalInfoManager.getInstance().getGlobalParams(this), passwordInfo).execute().body()
        }catch (exception: Exception){
            null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returning from ForgetPasswordActivity with a reset password: sign in again
        if(requestCode == 9 && resultCode == 7){
            finish()
            startActivity(Intent(this@UpdatePasswordActivity, UserSignInActivity::class.java))
        }
        // Every result, matched or not, is still passed on to the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
