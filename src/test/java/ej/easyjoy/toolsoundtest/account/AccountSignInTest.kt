/*
 * Drives hosted sign-in from start to finish. A plain caller activity opens NmSignInActivity
 * through SignIn.intent, and the screen starts NmAuthFlowActivity. The test plays the browser: it
 * fetches the authorize URL itself and hands the redirect's Location back to the flow as an
 * ACTION_VIEW intent. The flow's result then goes to the screen, and any completion dialog is
 * filled in and skipped. Each test checks the screen's result code, AccountManager's state and the
 * requests StandInServer recorded.
 */
package ej.easyjoy.toolsoundtest.account

import ej.easyjoy.toolsoundtest.TestServer
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import account.ui.StringRes
import app.account.AuthException
import app.payment.AuthResult
import app.payment.ProviderMessages
import com.velteria.nm.account.ui.NmSignInActivity
import com.velteria.nm.auth.hosted.NmAuthFlowActivity
import ej.easyjoy.toolsoundtest.repo.UserRepo
import ej.easyjoy.toolsoundtest.views
import ej.easyjoy.toolsoundtest.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import settings.AppSettings
import standin.IdentityEndpoints
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL

/** Hosted sign-in through the sign-in screen and the browser step, against the stand-in identity service. */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // This clears the recorded requests when the class starts. The checks on
            // server.received look for any matching request, or the last one, rather than
            // counting, so earlier requests do not upset them.
            server = TestServer.fresh()
            AppSettings.instance.pointAt(server.baseUrl())
        }

    }

    @After
    fun signOut() = runBlocking {
        // Signs out only when signed in, so tests that end refused or cancelled skip the call and
        // the next test starts signed out.
        if (AccountManager.isSignedIn()) AccountManager.signOut()
    }

    /** What the browser is sent back with after the hosted page, for [query] added to the authorize URL. */
    private fun hostedPage(authorizeUrl: String, query: String): Uri {
        // The query is joined with "&", so authorizeUrl must already carry a query string.
        val c = URL("$authorizeUrl&$query").openConnection() as HttpURLConnection
        // The redirect is not followed. The first response's Location, the callback URI with code
        // and state, is returned instead of being fetched.
        c.instanceFollowRedirects = false
        return Uri.parse(c.getHeaderField("Location")).also { c.disconnect() }
    }

    /** Runs the sign-in screen opened from SignIn.intent; [page] plays the user on the hosted page. */
    private fun runSignIn(page: (String) -> Uri): NmSignInActivity {
        // The caller activity exists only to build the sign-in intent.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(NmSignInActivity::class.java, SignIn.intent(caller)).setup().get()
        // peek does not consume the started intent, so the next line can still take it. The loop
        // also ends if the screen finishes without starting the flow.
        waitFor { shadowOf(screen).peekNextStartedActivityForResult() != null || screen.isFinishing }
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(NmAuthFlowActivity::class.java.name, started.intent.component?.className)
        val flow = Robolectric.buildActivity(NmAuthFlowActivity::class.java, started.intent).setup()
        // Plays the browser returning to the flow. page gets the EXTRA_URL authorize URL and
        // returns the callback URI to deliver.
        flow.newIntent(Intent(Intent.ACTION_VIEW, page(started.intent.getStringExtra(NmAuthFlowActivity.EXTRA_URL)!!)))
        val flowShadow = shadowOf(flow.get())
        // Hands the flow's result code and data to the screen, as onActivityResult would.
        shadowOf(screen).receiveResult(started.intent, flowShadow.resultCode, flowShadow.resultIntent)
        // A new account without password or contact meets the completion gate. Skip shows once a
        // step fails: the user sets a password, the contact step can't be built (no country table).
        waitFor { screen.isFinishing || completionGate() != null }
        completionGate()?.let { gate ->
            views(gate).filterIsInstance<EditText>().forEach { it.setText("secret-1") }
            button(gate, StringRes.next).performClick()
            waitFor { button(gate, StringRes.skip).isShown }
            button(gate, StringRes.skip).performClick()
        }
        // Returns only once the screen is finishing, so the caller can read its final resultCode.
        waitFor { screen.isFinishing }
        return screen
    }

    /** The completion dialog's content, while it shows. */
    private fun completionGate(): View? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { root ->
            views(root).any { it is TextView && it.text.toString() == RuntimeEnvironment.getApplication().getString(StringRes.skip) }
        }

    /**
     * The label is matched by its resolved text. first throws NoSuchElementException when no
     * TextView shows it.
     */
    private fun button(root: View, label: Int): View =
        views(root).first { it is TextView && it.text.toString() == RuntimeEnvironment.getApplication().getString(label) }

    @Test
    fun signInFromSignInIntentStoresProfileAndReturnsOk() {
        // The expected user id is "user-" followed by the login hint, the same id UserRepo and
        // LocalAccountStore must hold afterwards.
        val screen = runSignIn { hostedPage(it, "login_hint=alice") }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(AccountManager.isSignedIn())
        assertEquals("user-alice", AccountManager.getSession().getCurrentUserId())
        val user = runBlocking { UserRepo.get().getUserByUserId("user-alice") }
        assertNotNull(user)
        assertEquals("user-alice", LocalAccountStore.currentKey())
    }

    @Test
    fun callbackWithAnotherStateIsRefused() {
        val screen = runSignIn { url ->
            val back = hostedPage(url, "login_hint=mallory")
            // Keeps the genuine code but replaces state with a value the flow never issued. The
            // screen must cancel and leave no session.
            back.buildUpon().clearQuery()
                .appendQueryParameter("code", back.getQueryParameter("code"))
                .appendQueryParameter("state", "forged").build()
        }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertFalse(AccountManager.isSignedIn())
    }

    @Test
    fun codeWithWrongVerifierIsRefused() {
        // Builds an authorize request by hand with an S256 challenge from a known verifier, so the
        // returned code is bound to that verifier. The exchange below then presents a different
        // one.
        val challenge = pkce.CodeChallenge.fromVerifier("the-right-verifier-0123456789012345678901234")
        val back = hostedPage(
            "${server.baseUrl()}/oidc/auth?client_id=YOUR_ACCOUNT_CLIENT_ID&state=s1" +
                "&redirect_uri=${Uri.encode("ej.easyjoy.noisechecker.cn://callback")}&code_challenge_method=S256",
            "code_challenge=$challenge&login_hint=bob",
        )
        val e = assertThrows(AuthException::class.java) {
            runBlocking { AccountManager.getSession().exchangeCode(back.getQueryParameter("code")!!, "a-wrong-verifier") }
        }
        // The failed exchange surfaces as AuthException with this code, not as a sign-in.
        assertEquals("sign_in.token_failed", e.code)
        assertFalse(AccountManager.isSignedIn())
    }

    @Test
    fun expiredAccessTokenIsRefreshed() {
        // Tokens issued during this sign-in get a one-second lifetime. Resetting it afterwards
        // gives the refreshed token a normal lifetime.
        IdentityEndpoints.state(server).accessTtlSeconds = 1
        runSignIn { hostedPage(it, "login_hint=carol") }
        IdentityEndpoints.state(server).accessTtlSeconds = 3600
        val profile = runBlocking { AccountManager.getSession().fetchProfile() }
        assertEquals("user-carol", profile.userId)
        // Proves the profile came after a refresh_token grant reached the token endpoint.
        assertTrue(server.received.any { it.path == "/oidc/token" && it.form()["grant_type"] == "refresh_token" })
    }

    @Test
    fun signOutClearsSessionAndStoredUser() {
        runSignIn { hostedPage(it, "login_hint=dave") }
        // Sign-out must drop the session and the stored user, reset the local account key, and
        // send a revocation request.
        runBlocking { AccountManager.signOut() }
        assertFalse(AccountManager.isSignedIn())
        assertNull(runBlocking { UserRepo.get().getUserByUserId("user-dave") })
        assertEquals("", LocalAccountStore.currentKey())
        assertTrue(server.received.any { it.path == "/oidc/token/revocation" })
    }

    @Test
    fun alipaySignInHandsTheAuthInfoToTheSdkWhileSignedOut() {
        // The hint sends the hosted page to the Alipay connector instead of a password sign-in.
        val screen = runSignIn { hostedPage(it, "connector=alipay") }
        // Fetched without a user token and handed to the SDK, whose loading dialog showed; offline,
        // with no Alipay app, the SDK answers a failure.
        assertNull(server.received.last { it.path == "/v1/social/alipay/auth-info" }.header("Authorization"))
        assertTrue(ShadowDialog.getShownDialogs().any { it.javaClass.name.startsWith("com.alipay.sdk.") })
        val app = RuntimeEnvironment.getApplication()
        // The toast must be the provider's own message for the failure result the SDK returns.
        assertEquals(ProviderMessages.getResultMessage(app, "alipay", AuthResult.Failed("alipay_4000")), ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertFalse(AccountManager.isSignedIn())
    }

    @Test
    fun unavailableQqShowsTheProvidersMessage() {
        // QQ is unavailable here, so the user sees the provider message for Failed("unavailable")
        // and the screen cancels.
        val screen = runSignIn { hostedPage(it, "connector=qq") }
        val app = RuntimeEnvironment.getApplication()
        assertEquals(ProviderMessages.getResultMessage(app, "qq", AuthResult.Failed("unavailable")), ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertFalse(AccountManager.isSignedIn())
    }
}
