/*
 * Robolectric tests that drive the account centre the way a signed-in user would, then check both
 * the text on screen and the account record on the test server. Before each test, signIn signs in
 * a new Wechat identity, refreshes AccountManager, sets the server-side password and builds the
 * settings screen; signOut runs after each test. Each test opens the centre from the settings
 * header, clicks rows, answers the password step-up dialog that sensitive actions raise, and waits
 * with waitFor for the screen and the server to agree. The helpers find views by walking each
 * window's decor view.
 */
package com.velteria.nm.account.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import app.account.Auth
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.TestServer
import ej.easyjoy.toolsoundtest.account.AccountManager
import ej.easyjoy.toolsoundtest.user.UserSettingsActivity
import ej.easyjoy.toolsoundtest.views
import ej.easyjoy.toolsoundtest.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import social.SocialProvider
import standin.AccountCenterEndpoints
import standin.IdentityEndpoints
import com.velteria.nm.auth.hosted.NmAuthFlowActivity
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The account centre opened from the settings centre, signed in, driven through its rows and dialogs. */
@RunWith(RobolectricTestRunner::class)
class AccountCenterScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = TestServer.fresh()
    /**
     * Built at the end of signIn; openCenter starts the centre from it, and the deletion test
     * reads its notice view.
     */
    private lateinit var settings: ActivityController<UserSettingsActivity>

    @Before
    fun signIn() {
        // Tokens of the usual lifetime, whatever an earlier test class left on the shared server.
        IdentityEndpoints.state(server).accessTtlSeconds = 3600
        // Both calls finish before the settings screen is built, so the screen is created for the
        // signed-in user.
        runBlocking {
            // The nanoTime suffix means no two tests sign in with the same identity.
            Auth.session.signIn(SocialProvider.Wechat("screen-" + System.nanoTime()))
            AccountManager.refresh()
        }
        // Writes the password straight into the server record. verifyWithPassword types this same
        // literal, so change both together.
        account().password = "secret-screen"
        settings = Robolectric.buildActivity(UserSettingsActivity::class.java).setup()
    }

    @After
    fun signOut() {
        runBlocking { AccountManager.signOut() }
    }

    @Test
    fun bindEmailWithTheCodeTheServerSent() {
        // A unique address, so sentCode returns only the code this test requested.
        val address = "screen-${System.nanoTime()}@example.com"
        val center = openCenter()

        // For the email row, the step-up dialog comes before the email dialog.
        rowOf(center, "Email").performClick()
        verifyWithPassword()
        // The email dialog is recognised by its two fields. They destructure as email then code
        // because edits keeps view-tree order.
        val dialog = waitForDialog { it.edits().size == 2 }
        val (email, code) = dialog.edits()
        email.setText(address)
        views(dialog.window!!.decorView).filterIsInstance<TextView>().first { it.text == app.getString(R.string.ac_send_code) }.performClick()
        // The dialog takes the code only once the app has the answer to its request.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ac_code_sent) }
        // Takes the code from the server's record of what it sent to this address.
        code.setText(AccountCenterEndpoints.state(server).sentCode(address))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The screen is checked first and the server record second, so the assertion runs only
        // after the centre shows the result.
        waitFor { texts(center).contains(address) }
        assertEquals(address, account().data.get("primaryEmail").asString)
    }

    @Test
    fun requestAndCancelDeletionWhileTheSettingsShowTheNotice() {
        val center = openCenter()
        // The notice starts hidden for an account that has no pending deletion.
        val notice = settings.get().findViewById<TextView>(R.id.deletion_notice_view)
        assertEquals(View.GONE, notice.visibility)

        // For deletion, the confirm dialog with its one reason field comes first and the step-up
        // dialog follows. This is the reverse of the email flow.
        rowOf(center, "Delete account").performClick()
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        confirm.edits().single().setText("no longer needed")
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        verifyWithPassword()
        // Waits for both the server to schedule the deletion and the centre to show the unlink
        // label.
        waitFor { account().deletionScheduledAt != null && texts(center).contains(app.getString(R.string.account_center_unlink)) }
        assertEquals("no longer needed", account().deletionReason)

        // The test expects the notice to change only after the settings screen is paused and
        // resumed.
        settings.pause().resume()
        waitFor { notice.visibility == View.VISIBLE }
        // substringBefore('T') keeps only the date part of the scheduled timestamp, which is the
        // form the notice formats.
        assertEquals(app.getString(R.string.ac_deletion_scheduled, account().deletionScheduledAt!!.substringBefore('T')), notice.text.toString())

        rowOf(center, "Delete account").performClick()
        // With a deletion pending, the same row opens a different dialog. It is matched by
        // identity (!==) against the earlier confirm dialog.
        val cancel = waitForDialog { it !== confirm }
        cancel.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Cancelling must clear the schedule on the server and remove the unlink label from the
        // screen.
        waitFor { account().deletionScheduledAt == null && !texts(center).contains(app.getString(R.string.account_center_unlink)) }
        // The reason is cleared together with the schedule.
        assertNull(account().deletionReason)

        settings.pause().resume()
        waitFor { notice.visibility == View.GONE }
    }

    @Test
    fun bindThenUnbindASocialIdentityThroughItsPage() {
        val center = openCenter()
        rowOf(center, "GitHub").performClick()
        verifyWithPassword()
        // Assigned inside the waitFor lambda once the matching intent shows up.
        lateinit var started: ShadowActivity.IntentForResult
        // Waits for a started-for-result activity that targets NmAuthFlowActivity. Each poll takes
        // the next recorded start, and non-matching starts are dropped.
        waitFor { shadowOf(center).nextStartedActivityForResult?.takeIf { it.intent.component?.className == NmAuthFlowActivity::class.java.name }?.also { started = it } != null }
        val flow = Robolectric.buildActivity(NmAuthFlowActivity::class.java, started.intent).setup()
        // The browser: the user names themselves on the provider's page and is sent back to the app.
        var page = started.intent.getStringExtra(NmAuthFlowActivity.EXTRA_URL) + "&login_hint=octo"
        // Follows redirects by hand until Location is no longer an http(s) URL, that is, the app's
        // callback URI.
        while (page.startsWith("http")) {
            val c = URL(page).openConnection() as HttpURLConnection
            // Automatic redirects are turned off so that each hop's Location header can be read.
            c.instanceFollowRedirects = false
            page = c.getHeaderField("Location").also { c.disconnect() }
        }
        // Delivers the callback as a VIEW intent to the running flow activity, as a browser would.
        flow.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(page)))
        // Feeds the flow's result code and intent back to the centre, like a real activity result.
        shadowOf(center).receiveResult(started.intent, shadowOf(flow.get()).resultCode, shadowOf(flow.get()).resultIntent)
        waitFor { texts(center).contains(app.getString(R.string.account_center_bound_as, "octo")) }
        // The server record must hold the login_hint name under the github identity.
        assertEquals("octo", account().identities.getAsJsonObject("github").get("userId").asString)

        // Clicking a bound row asks for a confirm, and this test answers no step-up dialog before
        // the unbind.
        rowOf(center, "GitHub").performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { texts(center).contains(app.getString(R.string.account_center_bind)) }
        assertFalse(account().identities.has("github"))
    }

    @Test
    fun authenticatorCodeIsCheckedAgainstTheSecret() {
        val center = openCenter()
        ((rowOf(center, app.getString(R.string.account_center_mfa_switch)) as ViewGroup).getChildAt(1) as Switch).performClick()
        verifyWithPassword()
        // Formatting the label with an empty argument yields the prefix shown before the secret.
        val label = app.getString(R.string.secret_label, "")
        val setup = waitForDialog { d -> views(d.window!!.decorView).any { it is TextView && it.text.startsWith(label) } }
        // Strips that prefix, and removes the spaces used to group the secret for display.
        val secret = views(setup.window!!.decorView).filterIsInstance<TextView>().first { it.text.startsWith(label) }
            .text.toString().removePrefix(label).replace(" ", "")
        // Index of the current 30-second TOTP window.
        val step = System.currentTimeMillis() / 30_000

        // A code from ten windows earlier (300 s back) must be rejected, and no secret may be
        // stored.
        setup.edits().single().setText(totp(secret, step - 10))
        setup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_code_invalid) }
        assertNull(account().totpSecret)

        // The code for the current window is accepted; the stored secret must equal the one shown.
        setup.edits().single().setText(totp(secret, step))
        setup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { account().mfaEnabled }
        assertEquals(secret, account().totpSecret)
    }

    /** The RFC 6238 code of a base32 [secret] for the 30 s [step]. */
    private fun totp(secret: String, step: Long): String {
        // Each base32 character becomes its 5-bit index, zero-padded; for example 'A' gives 00000
        // and 'B' gives 00001.
        val bits = secret.map { "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(it).toString(2).padStart(5, '0') }.joinToString("")
        // Only whole bytes are kept. 16 characters give 80 bits, which is 10 bytes; 26 characters
        // give 130 bits, which is 16 bytes with 2 bits dropped. toByte wraps values above 127 into
        // the same bit pattern.
        val key = bits.chunked(8).filter { it.length == 8 }.map { it.toInt(2).toByte() }.toByteArray()
        // ByteBuffer is big-endian by default, so the step is hashed as an 8-byte big-endian
        // counter.
        val h = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }.doFinal(ByteBuffer.allocate(8).putLong(step).array())
        // Dynamic truncation: the low 4 bits of the last of the 20 SHA-1 bytes choose the offset,
        // and the sign bit of that 4-byte int is masked. The remainder modulo 1,000,000 is
        // zero-padded, so 1234 becomes "001234".
        return "%06d".format((ByteBuffer.wrap(h, h[19].toInt() and 15, 4).int and 0x7fffffff) % 1_000_000)
    }

    /** Opens the account centre from the settings centre's header, as a signed-in user does. */
    private fun openCenter(): Activity {
        settings.get().findViewById<View>(R.id.head_group).performClick()
        // nextStartedActivity consumes the recorded intent, so a later call would not see it
        // again.
        val intent = shadowOf(settings.get()).nextStartedActivity
        assertNotNull(intent)
        val center = Robolectric.buildActivity(NmAccountCenterActivity::class.java, intent).setup().get()
        // The Email row appearing marks the centre's content as loaded.
        waitFor { texts(center).contains("Email") }
        return center
    }

    /** Answers the step-up dialog with the account's password. */
    private fun verifyWithPassword() {
        // The step-up dialog is the one with a single field whose inputType has the password
        // variation bit (0x80) set.
        val verify = waitForDialog { it.edits().size == 1 && it.edits()[0].inputType and 0x80 != 0 }
        verify.edits().single().setText("secret-screen")
        verify.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for dismissal so that the next waitForDialog does not match this dialog again.
        waitFor { !verify.isShowing }
    }

    /**
     * The server record of the signed-in user. The !! throws if no user is signed in.
     */
    private fun account(): AccountCenterEndpoints.Account =
        AccountCenterEndpoints.account(server, Auth.session.getCurrentUserId()!!)

    private fun waitForDialog(match: (AlertDialog) -> Boolean): AlertDialog {
        var found: AlertDialog? = null
        waitFor {
            // Only the latest dialog is examined, and it has to be showing as well as match.
            found = (ShadowAlertDialog.getLatestAlertDialog() as? AlertDialog)?.takeIf { it.isShowing && match(it) }
            found != null
        }
        return found!!
    }

    /**
     * The texts of every TextView in the window, including buttons and edit fields.
     */
    private fun texts(activity: Activity): List<String> =
        views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    private fun AlertDialog.edits(): List<EditText> = views(window!!.decorView).filterIsInstance<EditText>()

    /** The tappable row holding the label [title]. */
    private fun rowOf(activity: Activity, title: String): View =
        views(activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == title }.parent as View

}
