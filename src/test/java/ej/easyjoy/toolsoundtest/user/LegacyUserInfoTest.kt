/*
 * Tests the older profile screen, account deletion, third-party account completion and the
 * feedback screen against a fresh user API server. Before each test, signIn creates an account
 * through the HTTP service, signs in and stores the token under TOKEN_KEY, so every screen opens
 * as that user; signOut blanks it afterwards. Dialogs are found by fragment tag and clicked
 * through, and the main looper is idled after clicks so queued callbacks run. Results are checked
 * on the server through UserApiEndpoints and locally through UserRepo.
 */
package ej.easyjoy.toolsoundtest.user

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.TestServer
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.repo.UserRepo
import ej.easyjoy.toolsoundtest.views
import ej.easyjoy.toolsoundtest.vo.SignInInfo
import ej.easyjoy.toolsoundtest.vo.SignUpInfo
import ej.easyjoy.toolsoundtest.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.UserApiEndpoints

/** The older user-info screen (profile edit, account deletion) and feedback screen against the stand-in user API. */
@RunWith(RobolectricTestRunner::class)
class LegacyUserInfoTest {
    private lateinit var server: StandInServer
    private lateinit var account: String
    private lateinit var token: String

    @Before
    fun signIn() {
        server = TestServer.fresh()
        // Prefix plus the last four digits of nanoTime, e.g. 13930001234, so each test gets its
        // own account.
        account = "1393000" + (System.nanoTime() % 10000).toString().padStart(4, '0')
        val api = NetManager.getUserHttpService()
        api.userSignUp("{}", SignUpInfo(account, "abc123", "abc123", null, null)).execute()
        // Token from a real sign-in; tests compare it against the server's token table.
        token = api.userSignIn("{}", SignInInfo(account, "abc123", null, null, 0, 0)).execute().body()!!.result!!.token
        DataShare.putValue(TOKEN_KEY, token)
    }

    @After
    fun signOut() {
        DataShare.putValue(TOKEN_KEY, "")
    }

    private fun userInfoScreen(): UserInfoActivity {
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // Waits until the phone field shows the account and the region map has loaded, so later
        // clicks act on loaded data.
        waitFor { screen.binding.telephoneView.text.toString() == account && screen.mAdministrativeMap != null }
        return screen
    }

    /**
     * Clicks row index of the latest AlertDialog's list, then idles so the next dialog is shown
     * before the next call.
     */
    private fun pickItem(index: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the first DatePicker found depth first, or null, since the dialog's layout is not
     * known to the test.
     */
    private fun datePicker(view: View): DatePicker? = when (view) {
        is DatePicker -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { datePicker(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun editedProfileIsSavedOnTheServerAndInRoom() {
        val screen = userInfoScreen()
        screen.binding.nicknameView.setText("Nick")
        screen.binding.femaleButton.performClick()
        screen.binding.birthdayGroup.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val birthday = (screen.supportFragmentManager.findFragmentByTag("birthday") as androidx.fragment.app.DialogFragment).dialog as AlertDialog
        // DatePicker months are zero-based, so (1990, 0, 2) is the 1990-01-02 expected on the
        // server and in Room.
        datePicker(birthday.window!!.decorView)!!.updateDate(1990, 0, 2)
        birthday.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        screen.binding.cityGroup.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Three nested list picks choose province, city and district by index; indices 2, 1, 1
        // give the text asserted below with the region data the screen loaded.
        pickItem(2)
        pickItem(1)
        pickItem(1)
        assertEquals("广东省-深圳市-福田区", screen.binding.cityView.text.toString())

        screen.binding.confirmButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "修改成功" }
        val saved = UserApiEndpoints.state(server).tokens[token]!!
        // The female button yields sex 0. The three codes and the joined address come from the
        // region picks.
        assertEquals(listOf("Nick", 0, "1990-01-02", "440000", "440300", "440304", "广东省深圳市福田区"),
            listOf(saved.nickname, saved.sex, saved.birthday, saved.provinceCode, saved.cityCode, saved.areaCode, saved.address))
        val stored = runBlocking { UserRepo.get().getUserByToken(token) }!!
        assertEquals(listOf("Nick", 0, "1990-01-02", "440304"), listOf(stored.nickname, stored.sex, stored.birthday, stored.areaCode))
    }

    @Test
    fun deletingTheAccountSignsOutAndClearsTheStoredUser() {
        val screen = userInfoScreen()
        screen.binding.moreView.performClick()
        // The more button opens a PopupWindow; its logout entry is reached through the application
        // shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.logout_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("user_logout") as UserLogoutDialogFragment
        dialog.binding.passwordView.setText("abc123")
        dialog.binding.reasonView.setText("不用了")
        dialog.binding.confirmButton.performClick()
        // After the screen finishes, the token must be blank, the local user gone and the server
        // account removed.
        waitFor { screen.isFinishing }

        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertEquals("", DataShare.getString(TOKEN_KEY, ""))
        assertNull(runBlocking { UserRepo.get().getUserByToken(token) })
        assertTrue(UserApiEndpoints.state(server).accounts.none { it.account == account })
    }

    @Test
    fun completingAThirdPartyAccountKeepsTheScreenOnIt() {
        // Creates a third-party account for qq-<account> and makes its token the current one.
        val third = NetManager.getUserHttpService().skipAccountBind("{}", "qq-$account", "qq", 0).execute().body()!!
        DataShare.putValue(TOKEN_KEY, third.result!!.token!!)
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // Waits for the loaded user rather than the phone field that userInfoScreen checks, since
        // this test changes what that field shows.
        waitFor { screen.user != null && screen.mAdministrativeMap != null }
        screen.binding.bindTelView.performClick()
        waitFor { screen.supportFragmentManager.findFragmentByTag("account_complete") != null }
        val dialog = (screen.supportFragmentManager.findFragmentByTag("account_complete") as androidx.fragment.app.DialogFragment).dialog as AlertDialog
        // Takes the first two EditTexts in view order; the destructuring assumes telephone comes
        // before password.
        val (telephone, password) = views(dialog.window!!.decorView).filterIsInstance<EditText>()
        // A new eleven-digit number from the account's last seven digits: account 13930001234
        // gives 13780001234.
        val number = "1378" + account.takeLast(7)
        telephone.setText(number)
        password.setText("abc123")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { ShadowToast.getTextOfLatestToast() == "已完善账号" && screen.binding.telephoneView.text.toString() == number }
        assertFalse(screen.isFinishing)
        // The current token must now map to the new number on the server, while the screen stays
        // open.
        assertEquals(number, UserApiEndpoints.state(server).tokens[DataShare.getString(TOKEN_KEY, "")]!!.account)
    }

    @Test
    fun feedbackIsStoredByTheServer() {
        val screen = Robolectric.buildActivity(UserFeedBackActivity::class.java).setup().get()
        screen.binding.contentView.setText("声音不准 $account")
        screen.binding.contactView.setText("qq 123")
        screen.binding.commitButton.performClick()
        // The content group switches to FeedbackCommitFragment after commit, and the test uses
        // that as the sign that the request was handled.
        waitFor { screen.supportFragmentManager.findFragmentById(screen.binding.contentGroup.id) is FeedbackCommitFragment }
        // last is the newest feedback; the account number in the content ties it to this test.
        val stored = UserApiEndpoints.state(server).feedback.last()
        assertEquals("声音不准 $account", stored.get("content").asString)
    }

    @Test
    fun emptyFeedbackIsRefusedBeforeSending() {
        val screen = Robolectric.buildActivity(UserFeedBackActivity::class.java).setup().get()
        // Whitespace-only content must be refused before any saveFeedback request.
        screen.binding.contentView.setText("  ")
        screen.binding.commitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertTrue(server.received.none { it.path.contains("saveFeedback") })
    }

    private companion object {
        /**
         * Same DataShare token key as in LegacySignInTest.
         */
        const val TOKEN_KEY = "mirror_user_token_key"
    }
}
