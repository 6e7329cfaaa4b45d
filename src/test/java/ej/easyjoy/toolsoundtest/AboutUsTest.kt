/*
 * Drives the about screen: the version label, an id panel revealed by tapping the app image five
 * times, copying each id, and the privacy and agreement entries that each open a web page. The
 * first test needs a fresh server and a signed-in user so that a user id exists to show. After
 * each test the user is signed out through the account manager. The open helper takes the next
 * started intent, checks its target class and builds that activity from it.
 */
package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.account.Auth
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.account.AccountManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import social.SocialProvider

/** The about screen: version, the id reveal, and its privacy and agreement pages. */
@RunWith(RobolectricTestRunner::class)
class AboutUsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        runBlocking { AccountManager.signOut() }
    }

    @Test
    fun showsTheVersionAndFiveTapsRevealAndCopyTheIds() {
        // A fresh server is needed before signing in; its return value is not needed.
        TestServer.fresh()
        DataShare.putValue("DEVICE_ID", "device-about-1")
        runBlocking {
            Auth.session.signIn(SocialProvider.Wechat("about-user"))
            // Refreshes the account manager after sign-in so it holds the user shown on screen.
            AccountManager.refresh()
        }
        val userId = Auth.session.getCurrentUserId()!!
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()

        assertEquals("Version ${Tools.getVersionName(app)}", about.text(R.id.version_name))
        val deviceView = about.findViewById<TextView>(R.id.device_id_view)
        // Four taps must leave the panel hidden; the fifth tap below reveals it.
        repeat(4) { about.findViewById<View>(R.id.about_us_app_image).performClick() }
        idle()
        assertEquals(View.GONE, deviceView.visibility)
        about.findViewById<View>(R.id.about_us_app_image).performClick()
        // The reveal is asynchronous, so the test polls until the panel is visible.
        waitFor(5_000) { deviceView.visibility == View.VISIBLE }

        assertEquals("DEVICE_ID: device-about-1", deviceView.text.toString())
        assertEquals("USER_ID: $userId", about.text(R.id.user_id_view))
        // Tapping an id copies the bare value without its "DEVICE_ID: " or "USER_ID: " prefix.
        deviceView.performClick()
        assertEquals("device-about-1", clip())
        about.findViewById<View>(R.id.user_id_view).performClick()
        assertEquals(userId, clip())
    }

    @Test
    fun privacyAndAgreementEntriesOpenTheirPages() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()

        about.findViewById<View>(R.id.privacy_policy).performClick()
        val privacy = open(about, PrivacyActivity::class.java)
        assertEquals(app.getString(R.string.privacy_policy), privacy.text(R.id.title_name_view))
        assertEquals("https://www.policy-site.example/privacy-policy/", privacy.loadedUrl())

        about.findViewById<View>(R.id.user_agreement).performClick()
        val agreement = open(about, UserAgreementActivity::class.java)
        assertEquals(app.getString(R.string.user_agreement), agreement.text(R.id.title_name_view))
        assertEquals("https://www.policy-site.example/user-agreement/", agreement.loadedUrl())
    }

    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        // Taking the next started intent consumes it, so calling this after each click returns
        // that click's page.
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * The URL last loaded into the page's WebView.
     */
    private fun Activity.loadedUrl(): String = shadowOf(findViewById<WebView>(R.id.web_view)).lastLoadedUrl

    private fun clip(): String =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

}
