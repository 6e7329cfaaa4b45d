/*
 * Runs a two-step password reset screen. The first step takes an account, shows a wait dialog and
 * registers a GenLoginManager listener. That listener's callback posts the account and token to
 * the server on Dispatchers.IO, then on the main thread moves to the second step for results 1 or
 * 2. The second step either enables a verification-code field and requests a code (result 1) or
 * locks that field as already verified (result 2). Committing validates the fields, sends the
 * reset with or without a code, and on success returns result code 7 to the caller.
 */
package ej.easyjoy.toolsoundtest.user

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.ActivityForgetPasswordBinding
import ej.easyjoy.toolsoundtest.BaseActivity
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.manager.GlobalInfoManager
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.user.utils.StringUtils
import ej.easyjoy.toolsoundtest.vo.CheckAccountInfo
import ej.easyjoy.toolsoundtest.vo.CheckAccountResult
import ej.easyjoy.toolsoundtest.vo.EmailCheckInfo
import ej.easyjoy.toolsoundtest.vo.EmailCheckResult
import ej.easyjoy.toolsoundtest.vo.PasswordInfoResponse
import ej.easyjoy.toolsoundtest.vo.ResetPasswordInfo
import ej.easyjoy.toolsoundtest.vo.SignInInfo
import ej.easyjoy.toolsoundtest.vo.ThirdSignInStateResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgetPasswordActivity : BaseActivity() {

    /**
     * Inflated in onCreate and used for the back button; the other views are looked up by id in
     * this same inflated layout.
     */
    lateinit var binding: ActivityForgetPasswordBinding

    private var currentButton = 0

    private var thirdSignInStateResult: ThirdSignInStateResult? = null

    private lateinit var userViewModel: UserViewModel
    /**
     * Holds the wait dialog currently shown; null means none is held, which lets showWaitDialog
     * avoid stacking a second one.
     */
    private var waitDialogFragment: WaitDialogFragment? = null
    var isCheck = false

    /**
     * Telephone passed by the caller; when non-empty, showAccountView prefills the account field
     * with it and disables editing.
     */
    private var mTelephone: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor(ej.easyjoy.common.R.color.white)
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        binding = ActivityForgetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        thirdSignInStateResult = intent.getParcelableExtra("third_sign_in_info_key")
        mTelephone = intent.getStringExtra("note_user_telephone_key")

        binding.backView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        // Both password fields start masked; the two checkboxes below switch each field between
        // the masked and the visible password variant.
        findViewById<EditText>(R.id.password_1_view).inputType =
            InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
        findViewById<EditText>(R.id.password_2_view).inputType =
            InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD

        findViewById<CheckBox>(R.id.check_password_show_1_view).setOnCheckedChangeListener {
            buttonView, isChecked ->
            if (isChecked) {
                findViewById<EditText>(R.id.password_1_view).inputType =
                    InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                findViewById<EditText>(R.id.password_1_view).inputType =
                    InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
            }

            // Puts the cursor after the last character, so typing continues at the end after the
            // input type is swapped.
            findViewById<EditText>(R.id.password_1_view).setSelection(findViewById<EditText>(R.id.password_1_view).text.length)
        }

        findViewById<CheckBox>(R.id.check_password_show_2_view).setOnCheckedChangeListener {
            buttonView, isChecked ->
            if (isChecked) {
                findViewById<EditText>(R.id.password_2_view).inputType =
                    InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                findViewById<EditText>(R.id.password_2_view).inputType =
                    InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            findViewById<EditText>(R.id.password_2_view).setSelection(findViewById<EditText>(R.id.password_2_view).text.length)
        }

        findViewById<TextView>(R.id.next_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only a non-empty account starts the check; otherwise a toast asks for an account
                // and no request is made.
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.account_edit_view).text.toString())) {
                    checkGenAccount(findViewById<EditText>(R.id.account_edit_view).text.toString())
                } else {
                    Toast.makeText(this@ForgetPasswordActivity, "请输入账号", Toast.LENGTH_SHORT).show()
                }
            }
        })

        findViewById<TextView>(R.id.commit_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A code is required only while the field is enabled, as after
                // showResetPasswordView(1); on the type 2 path the field is disabled and holds
                // fixed notice text, so this check is skipped.
                if (findViewById<EditText>(R.id.code_view).isEnabled) {
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.code_view).text.toString())) {
                        Toast.makeText(this@ForgetPasswordActivity, "请输入验证码", Toast.LENGTH_SHORT).show()
                        isCheck = false
                        return
                    }
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.password_1_view).text.toString())
                    || TextUtils.isEmpty(findViewById<EditText>(R.id.password_2_view).text.toString())
                ) {
                    Toast.makeText(this@ForgetPasswordActivity, "请输入密码", Toast.LENGTH_SHORT).show()
                    isCheck = false
                    return
                }
                // The new password needs at least six characters and must pass
                // StringUtils.isLetterDigit; for example "abc12" has length 5 and is rejected
                // before the confirmation is compared.
                if (findViewById<EditText>(R.id.password_1_view).text.toString().length < 6 ||
                    !StringUtils.isLetterDigit(findViewById<EditText>(R.id.password_1_view).text.toString())
                ) {
                    Toast.makeText(this@ForgetPasswordActivity, "密码格式不正确", Toast.LENGTH_SHORT).show()
                    return
                }

                // Both entries must match exactly; "abc123" against "abc124" shows the
                // confirmation toast and sends nothing.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.password_2_view).text) ||
                    findViewById<EditText>(R.id.password_1_view).text.toString() !=
                    findViewById<EditText>(R.id.password_2_view).text.toString()
                ) {
                    Toast.makeText(this@ForgetPasswordActivity, "请校验二次确认密码是否正确", Toast.LENGTH_SHORT).show()
                    isCheck = false
                    return
                }

                lifecycleScope.launch(Dispatchers.IO) {
                    // A disabled code field means the account passed without a code, so null is
                    // sent and sendPassword turns that into the flag value 1.
                    val code = if (findViewById<EditText>(R.id.code_view).isEnabled)
                        findViewById<EditText>(R.id.code_view).text.toString()
                    else
                        null
                    // The account is read from account_view, which showResetPasswordView filled
                    // from the first step's input.
                    val result = sendPassword(findViewById<TextView>(R.id.account_view).text.toString(),
                        code, findViewById<EditText>(R.id.password_1_view).text.toString())
                    withContext(Dispatchers.Main) {
                        if (result != null && result.result) {
                            // With hide_sign_in_dialog set, the screen waits until the user
                            // confirms a non-cancelable dialog before returning result 7;
                            // otherwise it shows a toast and returns result 7 at once.
                            if (intent.getBooleanExtra("hide_sign_in_dialog", false)) {
                                val dialogFragment = ResetPasswordDialogFragment()
                                dialogFragment.setOnConfirmListener(object : ResetPasswordDialogFragment.OnConfirmListener {
                                    override fun onClick() {
                                        dialogFragment.dismiss()
                                        setResult(7)
                                        finish()
                                    }
                                })

                                dialogFragment.isCancelable = false
                                dialogFragment.show(supportFragmentManager, "reset_password")
                            } else {
                                Toast.makeText(this@ForgetPasswordActivity, "密码重置成功！", Toast.LENGTH_SHORT).show()
                                setResult(7)
                                finish()
                            }
                        } else {
                            // The server's message is preferred; a null response, from a failed
                            // call or a null body, or a blank message gives the generic failure
                            // toast.
                            if (result != null && !TextUtils.isEmpty(result.message)) {
                                Toast.makeText(this@ForgetPasswordActivity, result.message, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this@ForgetPasswordActivity, "密码修改失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        })

        showAccountView()
    }

    /**
     * Shows the first step and hides the second; onCreate calls this once, after all listeners are
     * set.
     */
    private fun showAccountView() {
        findViewById<LinearLayout>(R.id.forget_password_1_group).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.forget_password_2_group).visibility = View.GONE
        if (!TextUtils.isEmpty(mTelephone)) {
            findViewById<EditText>(R.id.account_edit_view).isEnabled = false
            findViewById<EditText>(R.id.account_edit_view).setText(mTelephone)
        }
    }

    /**
     * Creates and shows a dialog only when none is held, so repeated taps on next do not stack
     * dialogs; it is not cancelable, so the user cannot close it while the check runs.
     */
    private fun showWaitDialog() {
        if (waitDialogFragment == null) {
            waitDialogFragment = WaitDialogFragment()
            waitDialogFragment!!.isCancelable = false
            waitDialogFragment!!.show(supportFragmentManager, "wait_dialog")
        }
    }

    /**
     * dismissAllowingStateLoss avoids an exception if the activity state has already been saved.
     * The field is cleared even when the dialog was not showing, so the next showWaitDialog builds
     * a fresh one.
     */
    internal fun dismissWaitDialog() {
        if (waitDialogFragment != null) {
            if (waitDialogFragment!!.dialog != null && waitDialogFragment!!.dialog!!.isShowing) {
                waitDialogFragment!!.dismissAllowingStateLoss()
            }
            waitDialogFragment = null
        }
    }

    /**
     * The listener is added before initListener and implicitLogin are called. Its checkGenToken
     * callback passes a token, which may be null, to checkAccount along with the typed account;
     * the state argument is not examined.
     */
    private fun checkGenAccount(account: String) {
        showWaitDialog()
        val genLoginHelper = GenLoginManager.getInstance(this)
        genLoginHelper.addLoginListener(object : GenLoginManager.GenLoginListener {
            override fun checkGenToken(state: Int, token: String?) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val result = checkAccount(account, token)
                    withContext(Dispatchers.Main) {
                        // The wait dialog is closed on every outcome, including a null result,
                        // before anything else is shown.
                        dismissWaitDialog()
                        if (result == null) {
                            Toast.makeText(this@ForgetPasswordActivity, "网络异常", Toast.LENGTH_SHORT).show()
                            return@withContext
                        }
                        // Result 1 leads to the code-based reset and 2 to the reset without a
                        // code. Results 0, null and 3 show the server message and stay on the
                        // first step; any other value only closes the dialog.
                        when (result.result) {
                            0, null -> {
                                Toast.makeText(this@ForgetPasswordActivity, result.message, Toast.LENGTH_SHORT).show()
                            }
                            1 -> {
                                showResetPasswordView(1)
                            }
                            3 -> {
                                Toast.makeText(this@ForgetPasswordActivity, result.message, Toast.LENGTH_SHORT).show()
                            }
                            2 -> {
                                showResetPasswordView(2)
                            }
                        }
                    }
                }
            }
        })

        genLoginHelper.initListener()
        genLoginHelper.mobile
        genLoginHelper.implicitLogin()
    }

    /**
     * Makes a blocking execute() call, so it runs on Dispatchers.IO from checkGenAccount. It sends
     * the global params, the value stored under mirror_user_token_key (default ""), and the
     * account with its token. Any exception yields null, which the caller reports as a network
     * error.
     */
    internal fun checkAccount(account: String?, token: String?): CheckAccountResult? {
        try {
            val response = NetManager.getUserHttpService().resetPasswordCheckAccount(
                GlobalInfoManager.getInstance().getGlobalParams(this),
                DataShare.getString("mirror_user_token_key", ""),
                CheckAccountInfo(account, token)
            )
                .execute()
            return response.body()
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Copies the typed account into account_view, which the commit button reads later. For type 1
     * the code field is cleared and enabled, and a code request starts in the background while the
     * UI switches at once; a failed request only shows a toast. Every type other than 1 takes the
     * already-verified branch.
     */
    internal fun showResetPasswordView(type: Int) {
        findViewById<LinearLayout>(R.id.forget_password_1_group).visibility = View.GONE
        findViewById<LinearLayout>(R.id.forget_password_2_group).visibility = View.VISIBLE
        findViewById<TextView>(R.id.account_view).text = findViewById<EditText>(R.id.account_edit_view).text.toString()
        if (type == 1) {
            findViewById<TextView>(R.id.code_tips_view).visibility = View.VISIBLE
            findViewById<EditText>(R.id.code_view).isEnabled = true
            findViewById<EditText>(R.id.code_view).setText("")
            val account = findViewById<EditText>(R.id.account_edit_view).text.toString()
            lifecycleScope.launch(Dispatchers.IO) {
                val codeResult = sendCode(account)
                // A null response and a false or null result both count as a failed send.
                if (codeResult?.result != true) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@ForgetPasswordActivity, "验证码发送失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            findViewById<ImageView>(R.id.code_image_view).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.account_checked_view).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.code_tips_view).visibility = View.GONE
            findViewById<EditText>(R.id.code_view).isEnabled = false
            findViewById<EditText>(R.id.code_view).setText("已通过验证为本机号码")
            findViewById<ImageView>(R.id.code_image_view).visibility = View.GONE
            findViewById<ImageView>(R.id.account_checked_view).visibility = View.VISIBLE
        }
    }

    //发送验证码
    private fun sendCode(email: String?): EmailCheckResult? {
        // Requests a code for the account with the purpose value "up_pass". A null body makes !!
        // throw, and the catch turns that into null like any other failure.
        try {
            val response = NetManager.getUserHttpService().userEmailCheck(
                GlobalInfoManager.getInstance().getGlobalParams(this),
                EmailCheckInfo(email, "up_pass")
            )
                .execute()
            return response.body()!!
        }  catch (e: Exception) {

        }

        return null
    }

    /**
     * The first field is 1 when the code is null or empty and 0 otherwise. The type 2 path
     * therefore sends (1, account, null, pass, pass), while a typed code "123456" gives 0. The new
     * password is sent as both password and confirmation. The call blocks, so it runs inside the
     * IO coroutine of the commit button, and any exception returns null.
     */
    internal fun sendPassword(account: String?, code: String?, pass: String?): PasswordInfoResponse? {
        val empty = if (TextUtils.isEmpty(code)) 1 else 0
        try {
            val response = NetManager.getUserHttpService().resetPassword(
                GlobalInfoManager.getInstance().getGlobalParams(this),
                ResetPasswordInfo(empty, account, code, pass, pass)
            )
                .execute()

            return response.body()
        } catch (e: Exception) {

        }

        return null
    }

    /**
     * Signs in with the given info using a blocking call and returns result.token; it returns null
     * when the body or its result is null.
     */
    private fun getUserToken(signInInfo: SignInInfo): String? {
        try {
            val response = NetManager.getUserHttpService().userSignIn(
                GlobalInfoManager.getInstance().getGlobalParams(this),
                signInInfo
            )
                .execute()
            response.body()?.result?.let {
                return it.token
            }
            return null
        } catch (e: Exception) {

        }

        return ""
    }
}
