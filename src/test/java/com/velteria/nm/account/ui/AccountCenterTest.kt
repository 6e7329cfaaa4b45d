/*
 * Signs a user in before each test against one server shared by the whole class, then drives the
 * account center through its screen and through the account API client. Each test checks the
 * result on the client side and again in the server's stored account record. Setup points the
 * settings at the server, initialises the account manager and signs in, in that order; teardown
 * signs out. The server's state carries over between tests, so a test that depends on earlier data
 * reads it first.
 */
package com.velteria.nm.account.ui

import ej.easyjoy.toolsoundtest.TestServer
import account.ApiError
import account.UpdateInfo
import account.ui.ErrorMessages
import android.app.AlertDialog
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import ej.easyjoy.toolsoundtest.views
import ej.easyjoy.toolsoundtest.waitFor
import org.robolectric.RuntimeEnvironment
import app.account.Auth
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.account.AccountManager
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
import org.robolectric.shadows.ShadowAlertDialog
import settings.AppSettings
import social.SocialProvider
import standin.AccountCenterEndpoints
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AccountCenterTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Runs before init and sign-in so the requests they make reach this server; the URL is the
        // same for every test.
        AppSettings.instance.pointAt(server.baseUrl())
        AccountManager.init(app)
        runBlocking { Auth.session.signIn(SocialProvider.Wechat("alice")) }
    }

    @After
    fun signOut() {
        runBlocking { Auth.session.signOut() }
    }

    @Test
    fun changeNicknameShowsItOnScreenAndServer() {
        // This call only starts an activity; the test reads that intent from the application's
        // shadow and builds the screen from it itself.
        NmAccount.openAccountCenter(app)
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(NmAccountCenterActivity::class.java, intent).setup().get()
        // The rows load asynchronously, so the test polls until the label appears before tapping.
        waitFor { screen.texts().contains("Nickname") }

        // The click goes to the label's parent, the tappable row, not to the label.
        rowOf(screen.window.decorView, "Nickname").performClick()
        // single() makes the test fail unless the dialog holds exactly one text field.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.edits().single().setText("Neo")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { screen.texts().contains("Neo") }
        // Reading the server record shows that the change was saved remotely as well as shown on
        // screen.
        assertEquals("Neo", accountOnServer().data.get("name").asString)
    }

    @Test
    fun bindEmailWithTheSentCode() = runBlocking {
        // Writes the password straight into the server's record so that verifyPassword has
        // something to match.
        accountOnServer().password = "secret-1"
        val api = Auth.syncService.account
        val proof = api.verifyPassword("secret-1")
        // The address is sent with surrounding spaces, and the assertions below expect it trimmed.
        val sent = api.sendCode(UpdateInfo.EMAIL, " alice@example.com ", false, proof)
        // The code is read from the server's state, so the test needs no mailbox.
        val code = AccountCenterEndpoints.state(server).sentCode("alice@example.com")
        val newProof = api.verifyCode(sent, code)
        // The update takes both proofs: the password proof from before and the proof for the new
        // code.
        api.updatePrimaryEmail(sent.value, proof, newProof)

        assertEquals("alice@example.com", api.account().email)
        assertEquals("alice@example.com", accountOnServer().data.get("primaryEmail").asString)
    }

    @Test
    fun wrongCodeIsRefusedWithTheCodesMessage() = runBlocking {
        val api = Auth.syncService.account
        // The server outlives the test: alice may already have an email bound by another test.
        val emailBefore = accountOnServer().data.get("primaryEmail")
        val sent = api.sendCode(UpdateInfo.EMAIL, "bob@example.com", true)
        // Picks whichever of two candidate codes differs from the one actually sent, so the guess
        // is always wrong.
        val wrong = if (AccountCenterEndpoints.state(server).sentCode("bob@example.com") == "000000") "111111" else "000000"
        // If the call succeeds, exceptionOrNull() is null and the cast throws, which fails the
        // test.
        val error = runCatching { api.verifyCode(sent, wrong) }.exceptionOrNull() as ApiError

        assertEquals("verification_code.code_mismatch", error.code)
        // The server's error code must map to the app's own invalid-code string.
        assertEquals(app.getString(R.string.error_code_invalid), ErrorMessages.errorMessage(app, error))
        // Compared with the value read before, because an earlier test may already have bound an
        // address.
        assertEquals(emailBefore, accountOnServer().data.get("primaryEmail"))
    }

    @Test
    fun requestAndCancelDeletion() = runBlocking {
        accountOnServer().password = "secret-2"
        val center = Auth.syncService
        // A password proof is required before deletion can be requested.
        val proof = center.account.verifyPassword("secret-2")

        assertTrue(center.deletion.requestDeletion("no longer needed", proof).isScheduled)
        assertNotNull(accountOnServer().deletionScheduledAt)
        // While deletion is scheduled, the linked-identities view must still allow cancelling.
        assertTrue(center.deletion.linkedIdentities().canCancel)

        assertFalse(center.deletion.cancel().isScheduled)
        // Cancelling must clear the server's scheduled time, not only the client's flag.
        assertEquals(null, accountOnServer().deletionScheduledAt)
    }

    /**
     * The !! relies on the sign-in done in setup.
     */
    private fun accountOnServer(): AccountCenterEndpoints.Account =
        AccountCenterEndpoints.account(server, Auth.session.getCurrentUserId()!!)

    /**
     * Collects the text of every TextView in the window's view tree, so the test can poll for
     * labels.
     */
    private fun NmAccountCenterActivity.texts(): List<String> = views(window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    private fun AlertDialog.edits(): List<EditText> = views(window!!.decorView).filterIsInstance<EditText>()

    /** The tappable row holding the label [title]. */
    private fun rowOf(root: View, title: String): View =
        views(root).filterIsInstance<TextView>().first { it.text.toString() == title }.parent as View

    /**
     * The lazy server is created on the first access, which happens in setup, and then serves
     * every test in the class.
     */
    companion object {
        // One server for the class: the account API client is made once per process.
        private val server: StandInServer by lazy { TestServer.fresh() }
    }
}
