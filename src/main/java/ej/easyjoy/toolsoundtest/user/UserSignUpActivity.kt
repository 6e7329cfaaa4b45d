/*
 * Registers a new account from a phone number and password, optionally binding a third-party
 * sign-in identity that arrives in the launching intent. onCreate reads that identity first, then
 * initView wires the input toggles and the sign-up button, and initTextView builds the clickable
 * consent sentence. Sign-up checks the fields locally, asks for privacy consent in a dialog if the
 * box is unchecked, then runs the blocking network call on the IO dispatcher and reports the
 * outcome on the main thread. In bind mode the skip button instead calls skipBindAccount, which
 * can retry in force mode 1 after a confirmation dialog and saves any returned token.
 */
package ej.easyjoy.toolsoundtest.user

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.ActivityUserSignUpBinding
import ej.easyjoy.toolsoundtest.BaseActivity
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.PrivacyActivity
import ej.easyjoy.toolsoundtest.UserAgreementActivity
import ej.easyjoy.toolsoundtest.manager.GlobalInfoManager
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.user.utils.StringUtils
import ej.easyjoy.toolsoundtest.vo.SignUpInfo
import ej.easyjoy.toolsoundtest.vo.SignUpResult
import ej.easyjoy.toolsoundtest.vo.ThirdSignInResult
import ej.easyjoy.toolsoundtest.vo.ThirdSignInStateResult
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserSignUpActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initView and initTextView run, so every listener and span set up
     * there can read it.
     */
    lateinit var binding: ActivityUserSignUpBinding

    /**
     * Null when the intent carries no third-party extra. When non-null, the screen switches to
     * register-and-bind mode and the identity is sent with signUp. skipBindAccount force-unwraps
     * it, and its button is hidden when this is null.
     */
    private var thirdSignInStateResult: ThirdSignInStateResult? = null

    /**
     * The span offsets count characters of the fixed sentence: 0–6 is the six-character lead-in,
     * 6–12 is the privacy policy title with its brackets, the connector at 12 stays plain, 13–19
     * is the user agreement title, and the final full stop at 19 is not clickable. Editing the
     * sentence means recounting these offsets.
     */
    private fun initTextView() {
        val strBuilder = SpannableStringBuilder("已阅读并同意《隐私政策》和《用户协议》。")

        strBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Tapping the lead-in only ever checks the box, unlike the surrounding group,
                // which toggles it.
                binding.privacyConfirmButton.isChecked = true
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draws the lead-in in the normal text colour with no underline, so only the two
                // titles look like links.
                ds.color = resources.getColor(R.color.main_text_dark_color)
                ds.isUnderlineText = false
            }
        }, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        strBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                val intent = Intent(this@UserSignUpActivity, PrivacyActivity::class.java)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.BLUE
                ds.isUnderlineText = false
            }
        }, 6, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        strBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                val intent = Intent(this@UserSignUpActivity, UserAgreementActivity::class.java)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.BLUE
                ds.isUnderlineText = false
            }
        }, 13, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // ClickableSpan.onClick only fires when the TextView has a LinkMovementMethod; the
        // transparent highlight hides the press-highlight box on the tapped span.
        binding.userTipsView.movementMethod = LinkMovementMethod.getInstance()
        binding.userTipsView.highlightColor = Color.TRANSPARENT
        binding.userTipsView.text = strBuilder
    }

    private fun initView() {
        // Both password fields start masked; the two checkboxes below switch each field between
        // masked and visible.
        binding.password1View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.password2View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        binding.checkPasswordShow1View.setOnCheckedChangeListener { compoundButton, isCheck ->
            if (isCheck) {
                binding.password1View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.password1View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Changing inputType can move the caret, so it is put back after the last character to
            // keep typing where the user left off.
            binding.password1View.setSelection(binding.password1View.text.length)
        }

        binding.checkPasswordShow2View.setOnCheckedChangeListener { compoundButton, isCheck ->
            if (isCheck) {
                binding.password2View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.password2View.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            binding.password2View.setSelection(binding.password2View.text.length)
        }

        binding.userTipsGroup.setOnClickListener {
            // Toggles, so a second tap on the group clears the consent again.
            binding.privacyConfirmButton.isChecked = !binding.privacyConfirmButton.isChecked
        }

        // Under SOFT_INPUT_ADJUST_RESIZE the layout shrinks when the keyboard opens; the 500 ms
        // delay gives that resize time before scrolling. ScrollView clamps the target, so
        // scrolling to measuredHeight lands at the bottom and brings the last field and button
        // into view.
        findViewById<EditText>(R.id.password_2_view).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.scrollView.postDelayed(object : Runnable {
                    override fun run() {
                        binding.scrollView.scrollTo(0, binding.scrollView.measuredHeight)
                    }
                }, 500)
            }
        }

        binding.signUpButton.setOnClickListener {
            // Checks run in order and the first failure shows its toast and stops, so the user
            // only ever sees one message per tap.
            if (TextUtils.isEmpty(binding.telephoneView.text)) {
                Toast.makeText(this@UserSignUpActivity, "请输入手机号码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Only the length is checked here, 6 to 11 inclusive: 5 characters or 12 characters
            // are rejected, and non-digits are not caught at this step.
            if (binding.telephoneView.text.toString().length > 11 || binding.telephoneView.text.toString().length < 6) {
                Toast.makeText(this@UserSignUpActivity, "手机号码格式不正确", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(binding.password1View.text)) {
                Toast.makeText(this@UserSignUpActivity, "请输入密码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The password needs at least 6 characters and must also pass
            // StringUtils.isLetterDigit.
            if (binding.password1View.text.toString().length < 6
                || !StringUtils.isLetterDigit(binding.password1View.text.toString())
            ) {
                Toast.makeText(this@UserSignUpActivity, "密码格式不正确", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The confirmation must be non-empty and equal the first password exactly, case
            // included.
            if (TextUtils.isEmpty(binding.password2View.text)
                || binding.password1View.text.toString() != binding.password2View.text.toString()
            ) {
                Toast.makeText(this@UserSignUpActivity, "请校验二次确认密码是否正确", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Without consent the sign-up waits behind a dialog that cannot be dismissed by back
            // or an outside tap; confirming checks the box and then runs the same request as the
            // path below.
            if (!binding.privacyConfirmButton.isChecked) {
                val dialogFragment = PrivacyConfirmDialogFragment()
                dialogFragment.isCancelable = false
                dialogFragment.setOnConfirmListener(object : PrivacyConfirmDialogFragment.OnConfirmListener {
                    override fun onClick() {
                        binding.privacyConfirmButton.isChecked = true
                        // Phone and password are read when the dialog is confirmed, not when the
                        // sign-up button was tapped.
                        val telephone = binding.telephoneView.text.toString()
                        val password = binding.password1View.text.toString()
                        // signUp blocks on execute(), so it runs on the IO dispatcher; toasts,
                        // setResult and finish are switched back to the main thread.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val result = signUp(telephone, password, thirdSignInStateResult)
                            withContext(Dispatchers.Main) {
                                if (result != null && result.success) {
                                    Toast.makeText(this@UserSignUpActivity, "注册成功", Toast.LENGTH_SHORT).show()
                                    var intent = Intent()
                                    intent.putExtra("mirror_user_account_key", telephone)
                                    intent.putExtra("mirror_user_password_key", password)
                                    // Result code 4 carries the new account and password back to
                                    // the activity that started this screen.
                                    setResult(4, intent)
                                    finish()
                                } else {
                                    // A null result means the request threw or returned no body;
                                    // otherwise the server's own message is shown.
                                    if (result == null)
                                        Toast.makeText(this@UserSignUpActivity, "注册失败，请确认网络是否连接", Toast.LENGTH_SHORT).show()
                                    else
                                        Toast.makeText(this@UserSignUpActivity, result.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                })
                dialogFragment.show(supportFragmentManager, "privacy_dialog")
                return@setOnClickListener
            }

            val telephone = binding.telephoneView.text.toString()
            val password = binding.password1View.text.toString()
            lifecycleScope.launch(Dispatchers.IO) {
                val result = signUp(telephone, password, thirdSignInStateResult)
                withContext(Dispatchers.Main) {
                    if (result != null && result.success) {
                        Toast.makeText(this@UserSignUpActivity, "注册成功", Toast.LENGTH_SHORT).show()
                        var intent = Intent()
                        intent.putExtra("mirror_user_account_key", telephone)
                        intent.putExtra("mirror_user_password_key", password)
                        setResult(4, intent)
                        finish()
                    } else {
                        if (result == null)
                            Toast.makeText(this@UserSignUpActivity, "注册失败，可能是由于网络等问题导致，请您稍候重试。", Toast.LENGTH_SHORT).show()
                        else
                            Toast.makeText(this@UserSignUpActivity, result.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        binding.skipButton.setOnClickListener {
            // Mode 0 is the first, non-forced attempt; the force dialog may later call it again
            // with 1.
            skipBindAccount(0)
        }

        binding.signInButton.setOnClickListener {
            // Closes this screen and returns to whatever started it, with no result set.
            finish()
        }
    }

    private fun isEmailFormat(text: String): Boolean {
        val regex =
            "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*" // 邮箱验证规则
        val p = Pattern.compile(regex)
        val m = p.matcher(text)
        return m.matches()
    }

    /**
     * Performs the request synchronously on the calling thread, so it must be called off the main
     * thread. Returns the parsed body, or null when any exception is thrown or the body is empty.
     * The password is sent twice, as both password and confirmation, and both third-party fields
     * are null when not binding.
     */
    private fun signUp(userAccount: String, userPassword: String, thirdSignInStateResult: ThirdSignInStateResult?): SignUpResult? {
        var signUpResult: SignUpResult? = null
        val thirdUserType: String?
        val thirdUserId: String?
        if (thirdSignInStateResult != null) {
            thirdUserType = thirdSignInStateResult.thirdUserType
            thirdUserId = thirdSignInStateResult.thirdUserId
        } else {
            thirdUserType = null
            thirdUserId = null
        }
        try {
            signUpResult = NetManager
                .getUserHttpService().userSignUp(
                    GlobalInfoManager.instance.getGlobalParams(this),
                    SignUpInfo(userAccount, userPassword, userPassword, thirdUserId, thirdUserType)
                )
                .execute().body()
        } catch (e: Exception) {
        }
        return signUpResult
    }

    /**
     * inForceModel is 0 on the first try. A response code of 1001 shows a non-cancelable dialog
     * whose confirm retries with 1. A non-empty token is stored and the screen closes; any other
     * reply shows the server message.
     */
    private fun skipBindAccount(inForceModel: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Any exception inside the try, including one from the force-unwraps of a missing
            // identity, yields null and ends in the network-error toast.
            val signInResult: ThirdSignInResult? = try {
                NetManager.getUserHttpService().skipAccountBind(
                    GlobalInfoManager.instance.getGlobalParams(this@UserSignUpActivity),
                    thirdSignInStateResult!!.thirdUserId!!,
                    thirdSignInStateResult!!.thirdUserType!!,
                    inForceModel
                ).execute().body()
            } catch (e: Exception) {
                null
            }

            // Dialogs and toasts must be shown on the main thread
            withContext(Dispatchers.Main) {
                if (signInResult != null) {
                    if (signInResult.code == 1001) {
                        val dialogFragment = ForceSignInDialogFragment()
                        dialogFragment.isCancelable = false
                        dialogFragment.setOnConfirmListener(object : ForceSignInDialogFragment.OnConfirmListener {
                            override fun onConfirm() {
                                skipBindAccount(1)
                            }
                        })
                        dialogFragment.show(supportFragmentManager, "force_sign_in")
                    } else {
                        if (signInResult.result != null) {
                            if (!TextUtils.isEmpty(signInResult.result!!.token)) {
                                // The token is saved under the shared key before finish, so the
                                // next screen can read the signed-in state.
                                DataShare.putValue("mirror_user_token_key", signInResult.result!!.token)
                                finish()
                            } else {
                                Toast.makeText(this@UserSignUpActivity, signInResult.message, Toast.LENGTH_LONG).show()
                            }
                        } else {
                            Toast.makeText(this@UserSignUpActivity, signInResult.message, Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    Toast.makeText(this@UserSignUpActivity, "网络异常", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keyboard stays hidden on entry, and the window resizes rather than pans when it
        // opens, which the delayed scroll in initView relies on.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setStatusBarColor(ej.easyjoy.common.R.color.white)
        // Read before initView runs, so the sign-up and skip listeners see the bind-mode identity
        // from the first tap.
        thirdSignInStateResult = intent.getParcelableExtra("third_sign_in_info_key")
        binding = ActivityUserSignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        GlobalInfoManager.instance.addEvent("Login")
        // 顶部自定义布局
        binding.backView.setOnClickListener {
            finish()
        }
        initView()
        initTextView()
        // Bind mode shows the explanation text, relabels the button, and picks an icon by provider
        // type; an unrecognised type keeps the layout's default image.
        if (thirdSignInStateResult != null) {
            binding.messageView.visibility = View.VISIBLE
            binding.signUpButton.text = "注册并绑定"
            if (thirdSignInStateResult!!.thirdUserType == "wechat") {
                binding.bindModelView.setImageResource(R.drawable.account_bind_wx_image)
            } else if (thirdSignInStateResult!!.thirdUserType == "alipay") {
                binding.bindModelView.setImageResource(R.drawable.account_bind_ali_image)
            } else if (thirdSignInStateResult!!.thirdUserType == "qq") {
                binding.bindModelView.setImageResource(R.drawable.account_bind_qq_image)
            }
        } else {
            // Outside bind mode there is no identity to skip binding for, so the button that would
            // force-unwrap it is hidden.
            binding.skipButton.visibility = View.GONE
        }
    }
}
