/*
 * Runs the support module's manual update check against a fresh test server and asserts on the
 * request sent and on what the user saw. Each test either seeds consent through DataShare or
 * leaves it unset, then sets the installed version in the shadowed package manager. It then calls
 * checkNow, which drives the main looper until the result callback fires or five seconds pass.
 * Afterwards the tests read the server's single recorded request, the latest dialog and the latest
 * toast.
 */
package ej.easyjoy.toolsoundtest.support

import ej.easyjoy.toolsoundtest.TestServer
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.support.NmAppSupport
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.account.AppSupport
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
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
import settings.AppSettings
import standin.StandInServer

/** The update check of the support module against the stand-in app API. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    /**
     * Assigned in setUp before each test; its received list is read as this test's requests.
     */
    private lateinit var server: StandInServer
    /**
     * Scope handed to checkUpdateNow; cancelled in tearDown so no check outlives its test.
     */
    private val scope = MainScope()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = TestServer.fresh()
        // Points the settings at this server so the update request reaches it.
        AppSettings.instance.pointAt(server.baseUrl())
        DataShare.init(app)
    }

    @After
    fun tearDown() {
        scope.cancel()
    }

    private fun installedVersion(version: String) {
        // The versionName set here is sent as the current_version query parameter, as
        // manualCheckFindsNewerRelease asserts.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = version
    }

    /**
     * Returns the callback's flag, or null if it never fired within the time limit.
     */
    private fun checkNow(): Boolean? {
        AppSupport.init(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var found: Boolean? = null
        NmAppSupport.checkUpdateNow(activity, scope) { found = it }
        val end = System.currentTimeMillis() + 5000
        // The callback is delivered on the main looper, which Robolectric advances only when
        // idled. The loop therefore idles it and sleeps 5 ms between rounds, for at most 5000 ms.
        while (found == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return found
    }

    /**
     * Collects the text of every TextView depth first, so a dialog's title, version and button
     * labels can be matched without knowing its layout.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun manualCheckFindsNewerRelease() {
        // The key noCheckWithoutPrivacyConsent leaves unset; with it set the check goes ahead.
        DataShare.putValue("first", 1)
        installedVersion("1.0.0")

        assertEquals(true, checkNow())

        val request = server.received.single()
        assertEquals("/v1/apps/${app.packageName}/platforms/android/check-update", request.path)
        assertEquals("1.0.0", request.query["current_version"])
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("New version available", "v1.2.0", "Update now")))
    }

    @Test
    fun manualCheckAtLatestShowsLatestToast() {
        DataShare.putValue("first", 1)
        installedVersion("1.2.0")

        assertEquals(false, checkNow())

        assertEquals("1.2.0", server.received.single().query["current_version"])
        assertEquals("You already have the latest version", ShadowToast.getTextOfLatestToast())
        // Passes whether no dialog was ever created or the latest one is hidden.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun noCheckWithoutPrivacyConsent() {
        installedVersion("1.0.0")

        // Without that key the callback still fires, with false, and nothing reaches the server.
        assertEquals(false, checkNow())

        assertTrue(server.received.isEmpty())
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
    }
}
