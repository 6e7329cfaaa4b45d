package ej.easyjoy.toolsoundtest.user

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Browser
import android.text.format.Formatter
import android.view.View
import app.account.Auth
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.TestServer
import ej.easyjoy.toolsoundtest.account.AccountManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import social.SocialProvider
import java.io.File

/** The settings centre's support entries, through the screen. */
@RunWith(RobolectricTestRunner::class)
class UserSettingsSupportTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun clearCacheShowsTheFreedSizeAndEmptiesTheCache() {
        val file = File(app.cacheDir, "pictures/a.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        val settings = Robolectric.buildActivity(UserSettingsActivity::class.java).setup().get()

        settings.findViewById<View>(R.id.settings_clear_cache_view).performClick()
        val end = System.currentTimeMillis() + 5_000
        while (ShadowToast.getLatestToast() == null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertFalse(file.exists())
        val size = Formatter.formatShortFileSize(settings, 4096)
        assertEquals(app.getString(R.string.cache_cleared, size), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareOpensAChooserWithTheAppLink() {
        val settings = Robolectric.buildActivity(UserSettingsActivity::class.java).setup().get()

        settings.findViewById<View>(R.id.settings_share_friend_view).performClick()

        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://www.vendor-site.example/noise-meter/"))
    }

    @Test
    fun feedbackOpensThePageWithTheSignedInUsersToken() {
        val server = TestServer.fresh()
        DataShare.putValue("first", 1)
        val token = runBlocking {
            Auth.session.signIn(SocialProvider.Wechat("feedback-user"))
            Auth.session.getTokenProvider()()!!
        }
        try {
            val settings = Robolectric.buildActivity(UserSettingsActivity::class.java).setup().get()

            settings.findViewById<View>(R.id.settings_feedback_view).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val page = shadowOf(settings).nextStartedActivity
            assertEquals(Uri.parse("${server.baseUrl()}/v1/apps/${app.packageName}/feedback?app_version=1.0.0"), page.data)
            assertEquals("Bearer $token", page.getBundleExtra(Browser.EXTRA_HEADERS)!!.getString("Authorization"))
        } finally {
            runBlocking { AccountManager.signOut() }
        }
    }
}
