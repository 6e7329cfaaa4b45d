/*
 * Collects credentials or a third-party authorization and sends it to the user API through task
 * objects on the IO dispatcher; checkUserFormWeb puts the fetched user into the local store. The
 * password, Alipay and carrier paths first go through afterPrivacyConfirmed. Long steps share one
 * wait dialog. The network helpers block and fold any exception into null, so failures reach the
 * tasks and callbacks as null results. onResume and onActivityResult pick up a stored token or
 * returned sign-up credentials.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.AuthTask
import com.tencent.tauth.Tencent
import ej.easyjoy.noisechecker.cn.databinding.ActivityUserSignInBinding
import ej.easyjoy.toolsoundtest.BaseActivity
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.manager.GlobalInfoManager
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.user.utils.StringUtils
import ej.easyjoy.toolsoundtest.vo.GenAuthResult
import ej.easyjoy.toolsoundtest.vo.SignInInfo
import ej.easyjoy.toolsoundtest.vo.SignInResult
import ej.easyjoy.toolsoundtest.vo.ThirdSignInResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The older sign-in screen: account and password, QQ, Alipay and carrier one-tap. A token from the
 * older user API is stored under "mirror_user_token_key" and the user fetched into Room; the screen
 * then ends with RESULT_OK.
 */
class UserSignInActivity : BaseActivity() {
    lateinit var binding: ActivityUserSignInBinding
    var mTencent: Tencent? = null
    /**
     * Passed to Tencent.onActivityResultData, so the QQ SDK delivers its login reply to this
     * listener.
     */
    val qqBaseUIListener = QqBaseUiListener(this)
    private lateinit var userViewModel: UserViewModel
    private var waitDialogFragment: WaitDialogFragment? = null
    /**
     * False until the first onResume finishes, so the token check skips the resume that follows
     * onCreate and runs only when the screen resumes again.
     */
    private var hasResumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ej.easyjoy.common.R.color.white)
        binding = ActivityUserSignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        mTencent = Tencent.createInstance(QQ_APP_ID, applicationContext)

        binding.backView.setOnClickListener { finish() }
        binding.editClearButton.setOnClickListener { binding.accountView.setText("") }
        // Starts masked; the checkbox switches between masked and visible password input.
        binding.passwordView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.checkPasswordShowView.setOnCheckedChangeListener { _, isChecked ->
            binding.passwordView.inputType = if (isChecked) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            binding.passwordView.setSelection(binding.passwordView.text.length)
        }
        // Tapping the consent text toggles the box as well.
        binding.userTipsGroup.setOnClickListener {
            binding.privacyConfirmButton.isChecked = !binding.privacyConfirmButton.isChecked
        }
        binding.signInButton.setOnClickListener {
            val account = binding.accountView.text.toString()
            val password = binding.passwordView.text.toString()
            // The checks run in order: both fields present, then consent. An empty account is
            // refused before the password is looked at.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                Toast.makeText(this, "请输入账号或密码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The password needs at least 6 characters that StringUtils.isLetterDigit accepts. For
            // example, abc12 fails on length before consent is ever asked.
            if (password.length < 6 || !StringUtils.isLetterDigit(password)) {
                Toast.makeText(this, "密码格式不正确", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The four trailing fields are null, null, 0 and 0 for a plain password sign-in; the
            // sign-up credentials in onActivityResult use the same shape.
            afterPrivacyConfirmed { toSignIn(SignInInfo(account, password, null, null, 0, 0)) }
        }
        binding.signUpButton.setOnClickListener {
            // Request code 3 is matched in onActivityResult, together with result code 4, to sign
            // in with the new account.
            startActivityForResult(Intent(this, UserSignUpActivity::class.java), 3)
        }
        binding.forgetPasswordButton.setOnClickListener {
            // onActivityResult here handles no result for request code 9.
            startActivityForResult(Intent(this, ForgetPasswordActivity::class.java), 9)
        }
        binding.qqButton.setOnClickListener(PrivacyButtonClickListener(this))
        binding.aliButton.setOnClickListener { afterPrivacyConfirmed { signInAli() } }
        // First attempt, not forced.
        binding.genButton.setOnClickListener { afterPrivacyConfirmed { genLogin(true, 0) } }
        // WeChat sign-in goes through the app's current sign-in, not this screen.
        binding.wxButton.visibility = View.GONE
    }

    /**
     * Consent given in the dialog also ticks the box, so later actions on this screen run without
     * asking again.
     */
    private fun afterPrivacyConfirmed(action: () -> Unit) {
        if (binding.privacyConfirmButton.isChecked) {
            action()
            return
        }
        val fragment = PrivacyConfirmDialogFragment()
        // Not cancelable, so the dialog closes only through its buttons; declining drops the
        // action.
        fragment.isCancelable = false
        fragment.setOnConfirmListener(object : PrivacyConfirmDialogFragment.OnConfirmListener {
            override fun onClick() {
                binding.privacyConfirmButton.isChecked = true
                action()
            }
        })
        fragment.show(supportFragmentManager, "privacy_dialog")
    }

    fun showWaitDialog() {
        if (waitDialogFragment == null) {
            waitDialogFragment = WaitDialogFragment()
            waitDialogFragment!!.isCancelable = false
            waitDialogFragment!!.show(supportFragmentManager, "wait_dialog")
        }
    }

    fun dismissWaitDialog() {
        if (waitDialogFragment != null) {
            if (waitDialogFragment!!.dialog != null && waitDialogFragment!!.dialog!!.isShowing) {
                waitDialogFragment!!.dismissAllowingStateLoss()
            }
            waitDialogFragment = null
        }
    }

    /**
     * The wait dialog is shown on the main thread before the blocking sign-in goes to ToSignInTask
     * on IO.
     */
    fun toSignIn(signInInfo: SignInInfo) {
        showWaitDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            ToSignInTask(this@UserSignInActivity, signInInfo).run()
        }
    }

    /**
     * Unlike the other paths, this one opens no wait dialog itself.
     */
    fun toSignInQQ(authInfo: Any?, isForce: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            ToSignInQQTask(this@UserSignInActivity, authInfo, isForce).run()
        }
    }

    /**
     * isAgain is passed on to ToSignInGenTask unchanged; the call in genLogin passes false.
     */
    fun toSignInGen(genToken: String, isForce: Int, isAgain: Boolean) {
        showWaitDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            ToSignInGenTask(this@UserSignInActivity, genToken, isForce, isAgain).run()
        }
    }

    /**
     * Asks the carrier for this device's token and signs in with it; isFirst is false on the
     * retry after a forced sign-in used up the first token.
     */
    fun genLogin(isFirst: Boolean, isForce: Int) {
        showWaitDialog()
        val genLoginManager = GenLoginManager.getInstance(this)
        // The listener is registered before the request, because GenLoginManager delivers a result
        // only to the listeners registered at that moment and then drops them.
        genLoginManager.addLoginListener(object : GenLoginManager.GenLoginListener {
            override fun checkGenToken(type: Int, token: String?) {
                // The result is handled on the main thread, where the dialog and toast calls are
                // made.
                runOnUiThread {
                    // An empty token, which GenLoginManager reports when the carrier gave none,
                    // ends with a message instead of a sign-in.
                    if (TextUtils.isEmpty(token)) {
                        dismissWaitDialog()
                        Toast.makeText(this@UserSignInActivity, "本机号码一键登录不可用", Toast.LENGTH_SHORT).show()
                    } else {
                        toSignInGen(token!!, isForce, false)
                    }
                }
            }
        })
        // Rebuilds the token listener before implicitLogin uses it.
        genLoginManager.initListener()
        genLoginManager.implicitLogin()
    }

    /** Alipay: the server signs the auth info, the Alipay app returns an auth code and user id. */
    private fun signInAli() {
        showWaitDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            val authInfo = try {
                NetManager.getUserHttpService().getAliPayAuthInfo(GlobalInfoManager.getInstance().getGlobalParams(this@UserSignInActivity))
                    .execute().body()?.result
            } catch (e: Exception) {
                null
            }
            // A missing or empty auth info skips the Alipay app and leads straight to the failure
            // message.
            val authResult = if (TextUtils.isEmpty(authInfo)) null else AuthTask(this@UserSignInActivity).authV2(authInfo, true)
            // The values come from query-style pairs in the result string. For example,
            // success=true&auth_code=X1&user_id=U2 gives the code X1 and the user id U2. A pair at
            // the end of the string still matches, because [^&]* stops at the end.
            val code = authResult?.get("result")?.let { Regex("auth_code=([^&]*)").find(it)?.groupValues?.get(1) }
            val userId = authResult?.get("result")?.let { Regex("user_id=([^&]*)").find(it)?.groupValues?.get(1) }
            // Both values must be present; if either is missing, the dialog closes with a failure
            // toast on Main.
            if (code.isNullOrEmpty() || userId.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    dismissWaitDialog()
                    Toast.makeText(this@UserSignInActivity, "支付宝登录失败", Toast.LENGTH_SHORT).show()
                }
            } else {
                // Called directly inside this IO coroutine, so the sign-in request also runs off
                // the main thread.
                toSignInAli(code, 0, 0, userId)
            }
        }
    }

    /** Runs on IO: signs in with an Alipay auth code, then hands the reply to the callback on Main. */
    suspend fun toSignInAli(authCode: String, isMerge: Int, isForce: Int, thirdUserId: String) {
        // The Ref is what ToSignInAliCallback receives, together with the auth code and user id.
        val thirdSignInResult = Ref.ObjectRef<ThirdSignInResult?>()
        thirdSignInResult.element = try {
            NetManager.getUserHttpService().userThirdLogin(GlobalInfoManager.getInstance().getGlobalParams(this),
                authCode, thirdUserId, "alipay", isMerge, isForce).execute().body()
        } catch (e: Exception) {
            null
        }
        val token = thirdSignInResult.element?.result?.token
        // The user is fetched into the local store before the callback runs, and only when a token
        // came back. Without one, the callback still runs with the result as it is, which may be
        // null.
        if (!TextUtils.isEmpty(token)) {
            checkUserFormWeb(token!!)
        }
        withContext(Dispatchers.Main) {
            ToSignInAliCallback(this@UserSignInActivity, thirdSignInResult, authCode, thirdUserId).run()
        }
    }

    /**
     * Null when the request throws or the reply has no body.
     */
    fun getUserToken(signInInfo: SignInInfo): SignInResult? {
        return try {
            NetManager.getUserHttpService().userSignIn(GlobalInfoManager.getInstance().getGlobalParams(this), signInInfo)
                .execute().body()
        } catch (e: Exception) {
            null
        }
    }

    /** QQ's login reply carries the openid, which the older user API takes as the third-party id. */
    fun getQQThirdSignInStateResult(authInfo: Any?, isForce: Int): ThirdSignInResult? {
        // optString gives an empty string for a missing key. So a reply that is not a JSONObject,
        // or one without openid, returns null without any request.
        val openId = (authInfo as? JSONObject)?.optString("openid")
        if (TextUtils.isEmpty(openId)) {
            return null
        }
        val result = try {
            NetManager.getUserHttpService().userThirdLogin(GlobalInfoManager.getInstance().getGlobalParams(this), openId!!, isForce)
                .execute().body()
        } catch (e: Exception) {
            null
        }
        return result
    }

    fun getGenThirdSignInResult(genToken: String, isForce: Int): GenAuthResult? {
        return try {
            NetManager.getUserHttpService().userMobileThirdLogin(GlobalInfoManager.getInstance().getGlobalParams(this), genToken, isForce)
                .execute().body()
        } catch (e: Exception) {
            null
        }
    }

    /** Fetches the signed-in user from the older user API and keeps it in Room. */
    suspend fun checkUserFormWeb(token: String) {
        val user = try {
            NetManager.getUserHttpService().getUserInfo(token, GlobalInfoManager.getInstance().getGlobalParams(this))
                .execute().body()?.result
        } catch (e: Exception) {
            null
        }
        // The token is set on the fetched user before it is stored, so lookups by token find it; a
        // failed fetch stores nothing.
        if (user != null) {
            user.token = token
            userViewModel.addUser(user)
        }
    }

    override fun onResume() {
        super.onResume()
        // A token stored by the bind or sign-up screen ends this screen once that user is fetched.
        val token = DataShare.getString("mirror_user_token_key", "")
        // Skipped on the first resume after onCreate through hasResumed. A token already stored
        // when this screen opens is therefore not acted on until the screen resumes again.
        if (hasResumed && !TextUtils.isEmpty(token)) {
            val tokenRef = Ref.ObjectRef<String>()
            tokenRef.element = token
            showWaitDialog()
            lifecycleScope.launch(Dispatchers.IO) {
                ResumeCheckTask(this@UserSignInActivity, tokenRef).run()
            }
        }
        hasResumed = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is offered to the QQ SDK first, and the request code checks below run
        // regardless.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqBaseUIListener)
        // A finished sign-up returns code 4 with the new account and password, which are signed in
        // directly without asking for consent again.
        if (requestCode == 3 && resultCode == 4 && data != null) {
            val account = data.getStringExtra("mirror_user_account_key")
            val password = data.getStringExtra("mirror_user_password_key")
            if (account != null && password != null) {
                toSignIn(SignInInfo(account, password, null, null, 0, 0))
            }
        }
    }

    companion object {
        private const val QQ_APP_ID = "YOUR_QQ_APP_ID"
    }
}
