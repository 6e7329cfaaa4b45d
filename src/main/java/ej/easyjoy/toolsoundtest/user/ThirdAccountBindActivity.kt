/*
 * Lets a user who arrived through a third-party sign-in link it to an existing account by account
 * and password, skip linking, or go on to register a new account. The third-party state arrives as
 * a parcelable extra and is kept in thirdSignInStateResult. The bind and skip requests read the
 * third-party id and type from it. Requests run on Dispatchers.IO inside lifecycleScope, then
 * switch to Main to show toasts or dialogs. Any path that gets a non-empty token stores it under
 * "mirror_user_token_key" and finishes. onResume also finishes whenever that key is set, so a
 * token saved while another screen was on top closes this one too.
 */
package ej.easyjoy.toolsoundtest.user

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import ej.easyjoy.common.R
import ej.easyjoy.noisechecker.cn.databinding.ActivityThirdAccountBindBinding
import ej.easyjoy.toolsoundtest.BaseActivity
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.manager.GlobalInfoManager
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.user.utils.StringUtils
import ej.easyjoy.toolsoundtest.vo.SignInInfo
import ej.easyjoy.toolsoundtest.vo.SignInResult
import ej.easyjoy.toolsoundtest.vo.ThirdSignInResult
import ej.easyjoy.toolsoundtest.vo.ThirdSignInStateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThirdAccountBindActivity : BaseActivity() {
    lateinit var binding: ActivityThirdAccountBindBinding
    /**
     * Read once in onCreate from the "third_sign_in_info_key" extra and forwarded unchanged to the
     * sign-up screen; later readers dereference it with !!.
     */
    private var thirdSignInStateResult: ThirdSignInStateResult? = null
    private var signInType: String? = null
    /**
     * Non-null only while this activity tracks a shown wait dialog; showWaitDialog and
     * dismissWaitDialog use it so a second dialog is never stacked.
     */
    private var waitDialogFragment: WaitDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.white)
        binding = ActivityThirdAccountBindBinding.inflate(layoutInflater)
        setContentView(binding.root)

        thirdSignInStateResult = intent.getParcelableExtra("third_sign_in_info_key")
        // Copied only when non-empty, so signInType stays null for a missing state or a blank
        // type, and no image is chosen below.
        if (!TextUtils.isEmpty(thirdSignInStateResult?.thirdUserType)) {
            signInType = thirdSignInStateResult!!.thirdUserType
        }

        binding.backView.setOnClickListener {
            finish()
        }

        if (!TextUtils.isEmpty(signInType)) {
            // Only the three listed type strings pick a drawable; any other value leaves
            // bindModelView unchanged.
            when(signInType) {
                "qq" -> binding.bindModelView.setImageResource(ej.easyjoy.noisechecker.cn.R.drawable.account_bind_qq_image)
                "wechat" -> binding.bindModelView.setImageResource(ej.easyjoy.noisechecker.cn.R.drawable.account_bind_wx_image)
                "alipay" -> binding.bindModelView.setImageResource(ej.easyjoy.noisechecker.cn.R.drawable.account_bind_ali_image)
            }
        }
        initView()
    }

    private fun initView() {
        binding.editClearButton.setOnClickListener {
            binding.accountView.setText("")
        }

        val passwordView = binding.passwordView
        // Starts masked; the check box below switches between the masked and the visible password
        // variation.
        passwordView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.checkPasswordShowView.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                passwordView.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            } else {
                passwordView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Each toggle moves the cursor to the end of the current text, so typing continues
            // after the last character.
            passwordView.setSelection(passwordView.text.length)
        }
        binding.passwordView.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                // Half a second after the password field gains focus, scrollView is scrolled by
                // its own measured height, moving the content toward the bottom.
                binding.scrollView.postDelayed({
                    binding.scrollView.scrollTo(0, binding.scrollView.measuredHeight)
                }, 500)

            }
        }
        binding.signInButton.setOnClickListener {
            if (TextUtils.isEmpty(binding.accountView.text) || TextUtils.isEmpty(
                    binding.passwordView.text)) {
                Toast.makeText(this, "请输入账号或密码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Checked before any request; for example "abc12" is rejected on length alone (5 < 6),
            // and a six-character value still has to pass StringUtils.isLetterDigit.
            if (binding.passwordView.text.length < 6 || !StringUtils.isLetterDigit(binding.passwordView.text.toString())) {
                Toast.makeText(this, "密码格式不正确", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Both trailing ints are 0 on the first attempt; the force retry later sets force to
            // 1, and the bind-update path sends 1 as the last argument.
            toSignIn(SignInInfo(
                binding.accountView.text.toString(),
                binding.passwordView.text.toString(),
                thirdSignInStateResult!!.thirdUserId,
                thirdSignInStateResult!!.thirdUserType,
                0,
                0
            ))
        }
        binding.skipButton.setOnClickListener {
            // Starts with isForce 0; a 1001 reply opens a confirm dialog that repeats the call
            // with 1.
            skipBindAccount(0)
        }
        binding.signUpButton.setOnClickListener {
            val intent = Intent(this, UserSignUpActivity::class.java)
            intent.putExtra("third_sign_in_info_key", thirdSignInStateResult)
            // Request code 3 is matched in onActivityResult together with result code 4 to sign in
            // with the newly registered account.
            startActivityForResult(intent, 3)
        }
        binding.forgetPasswordButton.setOnClickListener {
            val intent = Intent(this, ForgetPasswordActivity::class.java)
            // Request code 9 has no branch in onActivityResult; after this screen returns, only
            // onResume's token check can close it.
            startActivityForResult(intent, 9)
        }
    }

    /**
     * isForce is passed straight to skipAccountBind; it is 0 on the first call and 1 only after
     * the user confirms the force dialog.
     */
    private fun skipBindAccount(isForce: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            var thirdSignInResult: ThirdSignInResult? = null
            Log.e("kkfkkfkfkfkfkfk", "thirdSignInStateResult=$thirdSignInStateResult")
            // Any exception leaves the result null, and then a failure message is shown.
            try {
                // The blocking execute() is allowed here because the coroutine runs on
                // Dispatchers.IO; a null thirdUserId or thirdUserType makes the !! throw inside
                // the try and ends in the failure toast.
                thirdSignInResult = NetManager.userHttpService.skipAccountBind(
                    GlobalInfoManager.getInstance().getGlobalParams(this@ThirdAccountBindActivity),
                    thirdSignInStateResult!!.thirdUserId!!,
                    thirdSignInStateResult!!.thirdUserType!!,
                    isForce
                ).execute().body()
                Log.e("fklkgfkgkgkg", "thirdSignInResult=$thirdSignInResult")
            } catch (e: Exception) {

            }
            // Copied into a val so the Main block can smart-cast it after the null check.
            val result = thirdSignInResult
            withContext(Dispatchers.Main) {
                if (result == null) {
                    Toast.makeText(this@ThirdAccountBindActivity,
                        "登录失败，可能是由于网络等问题导致，请您稍候重试。",
                        Toast.LENGTH_SHORT).show()
                    return@withContext
                }
                // The code is checked before the token, so a 1001 reply never stores a token; a
                // non-null reply with neither 1001 nor a token shows nothing and leaves the screen
                // open.
                if (result.code == 1001) {
                    val dialogFragment = ForceSignInDialogFragment()
                    dialogFragment.isCancelable = false
                    dialogFragment.setOnConfirmListener(object :
                        ForceSignInDialogFragment.OnConfirmListener {
                        override fun onConfirm() {
                            skipBindAccount(1)
                        }
                    })
                    dialogFragment.show(supportFragmentManager, "force_sign_in")
                } else if (result.result != null && !TextUtils.isEmpty(result.result!!.token)) {
                    // 登录成功
                    DataShare.putValue("mirror_user_token_key", result.result!!.token)
                    finish()
                }
            }
        }

    }

    /**
     * On Main, after dismissing the wait dialog, the first matching outcome wins, in this order:
     * null reply, existBind == 1, code 1001, non-empty token, otherwise the server message.
     */
    private fun toSignIn(userInfo: SignInInfo) {
        showWaitDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            val signInResult = getUserToken(userInfo)
            withContext(Dispatchers.Main) {
                dismissWaitDialog()
                if (signInResult == null) {
                    // 登录请求时候后台返回数据为null 大部分的情况都是服务器问题或者网络问题
                    Toast.makeText(this@ThirdAccountBindActivity,
                        "登录失败，可能是由于网络等问题导致，请您稍候重试。",
                        Toast.LENGTH_SHORT).show()
                } else if (signInResult.result != null && signInResult.result!!.existBind == 1) {
                    // 提示更新绑定信息
                    showThirdBindUpdateTips()
                } else if (signInResult.code == 1001) {
                    // The retry reuses the same userInfo with only force changed, so account,
                    // password and third-party fields stay identical.
                    val dialogFragment = ForceSignInDialogFragment()
                    dialogFragment.isCancelable = false
                    dialogFragment.setOnConfirmListener(object :
                        ForceSignInDialogFragment.OnConfirmListener {
                        override fun onConfirm() {
                            userInfo.force = 1
                            toSignIn(userInfo)
                        }
                    })
                    dialogFragment.show(supportFragmentManager, "force_sign_in")
                } else if (signInResult.result?.token != null && !TextUtils.isEmpty(signInResult.result!!.token)) {
                    // 登录成功
                    DataShare.putValue("mirror_user_token_key", signInResult.result!!.token)
                    finish()
                } else {
                    // Reached when the reply is neither a bind prompt, a force prompt nor a token,
                    // so the server's own message text is shown.
                    Toast.makeText(
                        this@ThirdAccountBindActivity,
                        signInResult.message,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }

    }

    /**
     * Maps the stored type to a display name and offers to resend the sign-in with 1 as the last
     * argument.
     */
    private fun showThirdBindUpdateTips() {
        // Starts with the same label as the first branch, so an unrecognized type still yields a
        // name.
        var thirdName = "QQ"
        when (thirdSignInStateResult!!.thirdUserType) {
            "qq" -> thirdName = "QQ"
            "wechat" -> thirdName = "微信"
            "alipay" -> thirdName = "支付宝"
        }
        val tipsDialogFragment = TipsDialogFragment()
        tipsDialogFragment.setTitle("提示")
        tipsDialogFragment.setMessage("原账号已绑定了" + thirdName + "登录，请问是否更新绑定关系？")
        tipsDialogFragment.setOnConfirmClickListener("更新",
            object : TipsDialogFragment.OnConfirmClickListener {
                override fun onClick() {
                    // The fields are read again at click time, so edits made while the dialog was
                    // open are what gets sent.
                    val userInfo = SignInInfo(binding.accountView.text.toString(),
                        binding.passwordView.text.toString(),
                        thirdSignInStateResult!!.thirdUserId,
                        thirdSignInStateResult!!.thirdUserType,
                        0,
                        1)
                    toSignIn(userInfo)
                }
            })
        tipsDialogFragment.show(supportFragmentManager, "tips")
    }

    /**
     * Returns the response body, or null when the call throws or the body is null; toSignIn treats
     * both as a network failure.
     */
    private fun getUserToken(signInInfo: SignInInfo): SignInResult? {
        var signInResult: SignInResult? = null
        try {
            signInResult =
                NetManager.userHttpService.userSignIn(GlobalInfoManager.getInstance()
                    .getGlobalParams(this), signInInfo).execute().body()
        } catch (e: Exception) {

        }
        return signInResult
    }

    /**
     * A call made while a dialog is already tracked does nothing.
     */
    private fun showWaitDialog() {
        if (waitDialogFragment == null) {
            waitDialogFragment = WaitDialogFragment()
            waitDialogFragment!!.isCancelable = false
            waitDialogFragment!!.show(supportFragmentManager, "wait_dialog")
        }
    }

    private fun dismissWaitDialog() {
        if (waitDialogFragment != null) {
            // Dismisses only a dialog that is showing, using dismissAllowingStateLoss so it does
            // not throw after state is saved; the reference is cleared either way, so the next
            // showWaitDialog creates a new dialog.
            if (waitDialogFragment!!.dialog != null && waitDialogFragment!!.dialog!!.isShowing) {
                waitDialogFragment!!.dismissAllowingStateLoss()
            }
            waitDialogFragment = null
        }
    }

    override fun onResume() {
        super.onResume()
        // The empty default makes a missing key read as no token.
        if (!TextUtils.isEmpty(DataShare.getString("mirror_user_token_key", ""))) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 4 must carry both the account and password extras, since both are read with
        // !!.
        if (requestCode == 3 && resultCode == 4) {
            // 注册成功后用新账号登录
            val account = data!!.getStringExtra("mirror_user_account_key")
            val password = data.getStringExtra("mirror_user_password_key")
            // Third-party id and type are sent as null, so this sign-in carries no bind fields.
            toSignIn(SignInInfo(account!!, password!!,null, null, 0, 0))
        }
    }
}
