/*
 * Exercises the older user API through NetManager.getUserHttpService against StandInServer.
 * signUpAndSignIn registers an account and returns the token from signing in, and each test then
 * drives password reset or profile and account removal with it. fresh() clears only the recorded
 * requests, so each test uses its own account number.
 */
package ej.easyjoy.toolsoundtest.net

import ej.easyjoy.toolsoundtest.TestServer
import ej.easyjoy.toolsoundtest.vo.EmailCheckInfo
import ej.easyjoy.toolsoundtest.vo.ResetPasswordInfo
import ej.easyjoy.toolsoundtest.vo.SignInInfo
import ej.easyjoy.toolsoundtest.vo.SignUpInfo
import ej.easyjoy.toolsoundtest.vo.UpdateEmailInfo
import ej.easyjoy.toolsoundtest.vo.UserInfoRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import settings.AppSettings
import standin.StandInServer
import standin.UserApiEndpoints

/** The older user API as the app calls it, against the stand-in server. */
class UserHttpServiceTest {
    private lateinit var server: StandInServer
    /**
     * Passed unchanged as the params argument of every call.
     */
    private val params = "{}"

    @Before
    fun setUp() {
        server = TestServer.fresh()
        AppSettings.instance.pointAt(server.baseUrl())
    }


    private fun signUpAndSignIn(account: String, password: String): String {
        val api = NetManager.getUserHttpService()
        val signUp = api.userSignUp(params, SignUpInfo(account, password, password, null, null)).execute().body()!!
        assertTrue(signUp.success)
        val signIn = api.userSignIn(params, SignInInfo(account, password, null, null, 0, 0)).execute().body()!!
        // result!! fails the test if sign-in returned no result.
        return signIn.result!!.token
    }

    @Test
    fun emailedCodeResetsThePassword() {
        val api = NetManager.getUserHttpService()
        val token = signUpAndSignIn("13800000003", "abc123")
        // Adds an email to the account, so the reset code below has somewhere to go.
        assertTrue(api.updateEmail(params, token, UpdateEmailInfo("me@mail.test", "abc123", 0)).execute().body()!!.result)

        assertTrue(api.userEmailCheck(params, EmailCheckInfo("13800000003", "up_pass")).execute().body()!!.result)
        // Reads the code from the last mail the server recorded, the one userEmailCheck just sent.
        val code = UserApiEndpoints.state(server).mails.last().code
        // A code that cannot match must be refused before the real one is used.
        val wrong = api.resetPassword(params, ResetPasswordInfo(0, "13800000003", "000000x", "new456", "new456")).execute().body()!!
        assertFalse(wrong.result)
        assertTrue(api.resetPassword(params, ResetPasswordInfo(0, "13800000003", code, "new456", "new456")).execute().body()!!.result)

        // After the reset, the old password signs in with no result, and only the new one
        // succeeds.
        assertNull(api.userSignIn(params, SignInInfo("13800000003", "abc123", null, null, 0, 0)).execute().body()!!.result)
        assertTrue(api.userSignIn(params, SignInInfo("13800000003", "new456", null, null, 0, 0)).execute().body()!!.success)
    }

    @Test
    fun userInfoUpdateIsKeptAndAccountDeletionEndsTheSession() {
        val api = NetManager.getUserHttpService()
        val token = signUpAndSignIn("13800000004", "abc123")
        val request = UserInfoRequest("Nick", null, "1990-01-02", 1, "A", "110000", "110100", "110101", "北京", null)
        assertTrue(api.updateUserInfo(token, params, request).execute().body()!!.success)
        val user = api.getUserInfo(token, params).execute().body()!!.result!!
        assertEquals("Nick", user.nickname)
        // The eighth constructor argument comes back as areaCode.
        assertEquals("110101", user.areaCode)

        // Logout with a wrong password must fail and keep the session. With the right password it
        // succeeds, after which the same token no longer fetches user info.
        assertFalse(api.userLogout(params, token, "不用了", "bad").execute().body()!!.success)
        assertTrue(api.userLogout(params, token, "不用了", "abc123").execute().body()!!.success)
        assertFalse(api.getUserInfo(token, params).execute().body()!!.success)
    }
}
