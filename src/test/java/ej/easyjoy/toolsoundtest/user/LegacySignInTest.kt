/*
 * Drives the older account screens through Robolectric against a fresh user API server. Each test
 * checks what the screen shows and the server state exposed by UserApiEndpoints. The stored token
 * under TOKEN_KEY is blanked before and after each test, so one test's token cannot sign in the
 * next. Screens are chained by hand: the test takes the intent the sign-in screen started from its
 * shadow and builds the next activity from it. The child's result is then fed back with
 * receiveResult.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.TestServer
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.repo.UserRepo
import ej.easyjoy.toolsoundtest.vo.SignInInfo
import ej.easyjoy.toolsoundtest.vo.SignUpInfo
import ej.easyjoy.toolsoundtest.vo.UpdateEmailInfo
import ej.easyjoy.toolsoundtest.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.UserApiEndpoints

/** The older sign-in screens (sign up, password sign-in, forget password, QQ) against the stand-in user API. */
@RunWith(RobolectricTestRunner::class)
class LegacySignInTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = TestServer.fresh()
        // Reset to an empty string, the value wrongPasswordShowsTheServersMessage expects to
        // remain after a failed sign-in.
        DataShare.putValue(TOKEN_KEY, "")
    }

    @After
    fun clearToken() {
        DataShare.putValue(TOKEN_KEY, "")
    }

    private fun signInScreen() = Robolectric.buildActivity(UserSignInActivity::class.java).setup().get()

    /**
     * Ticks the privacy confirmation before the click, as every test here does before any sign-in
     * action.
     */
    private fun signInWith(account: String, password: String): UserSignInActivity {
        val screen = signInScreen()
        screen.binding.accountView.setText(account)
        screen.binding.passwordView.setText(password)
        screen.binding.privacyConfirmButton.isChecked = true
        screen.binding.signInButton.performClick()
        return screen
    }

    @Test
    fun signUpThenSignInStoresTheTokenAndTheUser() {
        // A fixed prefix plus the last four digits of nanoTime, zero-padded; nanoTime ending in
        // 0042 gives 13900000042. This keeps accounts from different runs apart.
        val account = "1390000" + (System.nanoTime() % 10000).toString().padStart(4, '0')
        val signIn = signInScreen()
        signIn.binding.signUpButton.performClick()
        val started = shadowOf(signIn).nextStartedActivityForResult
        // The request code the sign-in screen used; the same intent is passed to receiveResult
        // below so the result is routed back to it.
        assertEquals(3, started.requestCode)

        val signUp = Robolectric.buildActivity(UserSignUpActivity::class.java, started.intent).setup().get()
        signUp.binding.telephoneView.setText(account)
        signUp.binding.password1View.setText("abc123")
        signUp.binding.password2View.setText("abc123")
        signUp.binding.privacyConfirmButton.isChecked = true
        signUp.binding.signUpButton.performClick()
        // Sign-up completes after its server call, so the test waits until the screen is finishing
        // before reading the result code.
        waitFor { signUp.isFinishing }
        assertEquals(4, shadowOf(signUp).resultCode)

        // Hands the sign-up result back as the system would. The sign-in screen must then complete
        // the sign-in and finish with RESULT_OK.
        shadowOf(signIn).receiveResult(started.intent, shadowOf(signUp).resultCode, shadowOf(signUp).resultIntent)
        waitFor { signIn.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        val token = DataShare.getString(TOKEN_KEY, "")
        // The stored token must map to this account in the server's token table, and the local
        // repo must hold the same user.
        assertEquals(account, UserApiEndpoints.state(server).tokens[token]?.account)
        assertEquals(account, runBlocking { UserRepo.get().getUserByToken(token) }?.account)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val account = "1391000" + (System.nanoTime() % 10000).toString().padStart(4, '0')
        // Creates the account directly through the HTTP service so only the sign-in screen is
        // exercised.
        NetManager.getUserHttpService().userSignUp("{}", SignUpInfo(account, "abc123", "abc123", null, null)).execute()

        val screen = signInWith(account, "wrong99")
        // Waits for the error toast; afterwards the screen must still be open and no token stored.
        waitFor { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertFalse(screen.isFinishing)
        assertEquals("", DataShare.getString(TOKEN_KEY, ""))
    }

    @Test
    fun emailedCodeSetsANewPasswordThatSignsIn() {
        val account = "1392000" + (System.nanoTime() % 10000).toString().padStart(4, '0')
        val api = NetManager.getUserHttpService()
        api.userSignUp("{}", SignUpInfo(account, "abc123", "abc123", null, null)).execute()
        // Signing in here only yields the token that updateEmail needs. The address is the one the
        // reset mail is later expected at.
        val token = api.userSignIn("{}", SignInInfo(account, "abc123", null, null, 0, 0)).execute().body()!!.result!!.token
        api.updateEmail("{}", token, UpdateEmailInfo("$account@mail.test", "abc123", 0)).execute()

        val signIn = signInScreen()
        signIn.binding.forgetPasswordButton.performClick()
        val started = shadowOf(signIn).nextStartedActivityForResult
        val forget = Robolectric.buildActivity(ForgetPasswordActivity::class.java, started.intent).setup().get()
        forget.findViewById<EditText>(R.id.account_edit_view).setText(account)
        forget.findViewById<TextView>(R.id.next_button).performClick()
        val mails = UserApiEndpoints.state(server).mails
        // The server records sent mails; the test waits for a mail of type up_pass to this
        // address.
        waitFor { mails.any { it.to == "$account@mail.test" && it.type == "up_pass" } }
        // last takes the newest mail to that address in case more than one was sent.
        forget.findViewById<EditText>(R.id.code_view).setText(mails.last { it.to == "$account@mail.test" }.code)
        forget.findViewById<EditText>(R.id.password_1_view).setText("new456")
        forget.findViewById<EditText>(R.id.password_2_view).setText("new456")
        forget.findViewById<TextView>(R.id.commit_button).performClick()
        waitFor { forget.isFinishing }
        assertEquals(7, shadowOf(forget).resultCode)

        // The new password must sign in and store a token the server maps to this account.
        val again = signInWith(account, "new456")
        waitFor { again.isFinishing }
        assertEquals(account, UserApiEndpoints.state(server).tokens[DataShare.getString(TOKEN_KEY, "")]?.account)
    }

    @Test
    fun qqReportsItIsUnavailable() {
        val screen = signInScreen()
        screen.binding.privacyConfirmButton.isChecked = true
        screen.binding.qqButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("QQ登录失败", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        // The QQ path fails locally, with no request to any qqQuickLogin endpoint.
        assertTrue(server.received.none { it.path.contains("qqQuickLogin") })
    }

    @Test
    fun alipayHandsTheServersAuthInfoToTheSdk() {
        val screen = signInScreen()
        screen.binding.privacyConfirmButton.isChecked = true
        screen.binding.aliButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "支付宝登录失败" }
        // The server's auth info reached the SDK (its loading dialog showed), which fails offline.
        assertTrue(server.received.any { it.path == "/apiThirdLogin/getAuthInfoStr" })
        // SDK dialogs are recognised by their class's package prefix rather than by a referenced
        // type.
        assertTrue(ShadowDialog.getShownDialogs().any { it.javaClass.name.startsWith("com.alipay.sdk.") })
        assertFalse(screen.isFinishing)
    }

    private companion object {
        /**
         * DataShare key the token is written and read under here and in LegacyUserInfoTest.
         */
        const val TOKEN_KEY = "mirror_user_token_key"
    }
}
