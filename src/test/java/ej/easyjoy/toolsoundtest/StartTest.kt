/*
 * Covers the launch path from LogoActivity to SoundTestActivity, the first-start flag that gates
 * starting the ad SDK, the update check and device report sent to TestServer, Back and exit, the
 * splash opened on unlock, the main menu, VIP gating of recording, and fetching the OAID
 * certificate. Ad SDK state is reset and TestServer renewed before each test so no test sees
 * another's state. Tests read launched screens through nextStarted(), which removes one intent per
 * call, and call it once first to drop whatever the main screen itself started.
 */
package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTAdSdk
import ej.easyjoy.common.base.ExitDialogFragment
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.manager.GlobalInfoManager
import ej.easyjoy.toolsoundtest.user.UserSettingsActivity
import ej.easyjoy.toolsoundtest.user.VipTipsDialogFragment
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
import standin.UserApiEndpoints
import java.time.Duration

/** The start, Back and exit, the unlock splash, the main menu and the user button. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        resetAdSdks()
        TestServer.fresh()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Advances the main looper's clock so delayed posts, such as splash and logo timers, run.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Runs the launcher until it hands over, and opens what it started. */
    private fun launch(): SoundTestActivity {
        val logo = Robolectric.buildActivity(LogoActivity::class.java).setup().get()
        idleFor(5)
        assertTrue(logo.isFinishing)
        val next = nextStarted()!!
        assertEquals(SoundTestActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(SoundTestActivity::class.java, next).setup().get().also { idle() }
    }

    private fun main(): SoundTestActivity =
        Robolectric.buildActivity(SoundTestActivity::class.java).setup().get().also { idle() }

    @Test
    fun freshInstallStartsTheSdksAndEndsOnTheMainScreen() {
        // A fresh install has not yet stored 1 under "first"; the launch stores it and starts
        // TTAdSdk.
        assertTrue(DataShare.getValue("first") != 1)

        val main = launch()

        assertEquals(1, DataShare.getValue("first"))
        assertTrue(TTAdSdk.isStarted())
        val home = main.supportFragmentManager.findFragmentById(R.id.home_fragment)
        assertTrue(home is HomeFragment && home.isVisible)
    }

    @Test
    fun secondStartSkipsTheFirstStartStep() {
        DataShare.putValue("first", 1)

        launch()

        // With "first" already 1, the launch leaves TTAdSdk unstarted.
        assertFalse(TTAdSdk.isStarted())
    }

    @Test
    fun startChecksForAnUpdateAtTheStandIn() {
        val server = TestServer.fresh()

        launch()

        waitFor(5_000) { server.received.any { it.path.endsWith("/check-update") } }
        // The update check reports the app's current version, 1.0.0, as a query parameter.
        assertEquals("1.0.0", server.received.single { it.path.endsWith("/check-update") }.query["current_version"])
    }

    @Test
    fun secondStartOnTheSameDaySendsNoSecondDeviceReport() {
        val server = TestServer.fresh()
        main()
        // The device id is stored once the first report has gone out, and it keys the reports
        // recorded by the server.
        waitFor(5_000) { DataShare.getString("DEVICE_ID").isNotEmpty() }
        val reports = UserApiEndpoints.state(server).deviceReports.getValue(DataShare.getString("DEVICE_ID"))
        val sent = reports.size

        main()
        // The second main screen is allowed to reach the same request as the first, plus 300 ms
        // for any report to land; the report count must not change.
        waitFor(5_000) { server.received.count { it.path.endsWith("/api/product/getOaidFile") } == 2 }
        Thread.sleep(300)

        assertEquals(sent, reports.size)
    }

    @Test
    fun backOpensTheExitDialogWhoseConfirmFinishesEveryScreen() {
        val main = main()
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()

        // Back opens exactly one exit dialog. Its confirm finishes every screen, including
        // HistoryActivity, which was built separately.
        main.onBackPressed()
        idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<ExitDialogFragment>().single()
        dialog.requireView().findViewById<TextView>(R.id.exit_confirm_button).performClick()
        idle()

        assertTrue(main.isFinishing)
        assertTrue(history.isFinishing)
    }

    @Test
    fun unlockOpensTheSplash() {
        main()
        nextStarted()

        // ACTION_USER_PRESENT is the unlock broadcast; after it the splash should be the next
        // screen started.
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        idle()

        assertEquals(SplashActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun unlockAfterLeavingThroughHomeOpensNoSplash() {
        val main = Robolectric.buildActivity(SoundTestActivity::class.java).setup()
        idle()
        // userLeaving marks the exit as going through Home; after that, unlocking opens nothing.
        main.userLeaving().pause().stop()
        nextStarted()

        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        idle()

        assertNull(nextStarted())
    }

    @Test
    fun splashShowsItsAdAndFinishesWhenItCloses() {
        // Starting the base SDK gives the splash an ad view, which it shows as its first child.
        ToolApplication.getInstance().initBaseSdk()
        idle()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val ad = splash.findViewById<LinearLayout>(R.id.logo_ad).getChildAt(0) as TextView
        assertEquals("Ad", ad.text.toString())
        assertFalse(splash.isFinishing)
        // The flag is set before the splash closes; closing after four seconds clears it.
        BaseActivity.isHomeClick = true

        idleFor(4)

        assertTrue(splash.isFinishing)
        assertFalse(BaseActivity.isHomeClick)
    }

    @Test
    fun splashWithoutAnAdFinishesAfterItsDelay() {
        // Without the SDK started, the splash shows no ad and finishes after one second of looper
        // time.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        assertEquals(0, splash.findViewById<LinearLayout>(R.id.logo_ad).childCount)
        assertFalse(splash.isFinishing)

        idleFor(1)

        assertTrue(splash.isFinishing)
    }

    private fun openMenu(main: SoundTestActivity): View {
        main.binding.mainMenuButton.performClick()
        idle()
        // The main menu is the most recent popup, so its content view holds the menu rows.
        return shadowOf(app).latestPopupWindow.contentView
    }

    @Test
    fun menuOpensHistoryAndCalibration() {
        val main = main()
        nextStarted()

        openMenu(main).findViewById<View>(R.id.history_menu).performClick()
        assertEquals(HistoryActivity::class.java.name, nextStarted()!!.component!!.className)

        openMenu(main).findViewById<View>(R.id.calibration_menu).performClick()
        idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is NoiseCalibrationFragment })
    }

    @Test
    fun recordSwitchAsksANonVipUserToBecomeVip() {
        val main = main()

        val menu = openMenu(main)
        menu.findViewById<View>(R.id.record_menu).performClick()
        idle()

        // For a non-VIP user the switch stays off, the record state is not saved, and the VIP tips
        // dialog opens.
        assertFalse(menu.findViewById<Switch>(R.id.record_switch).isChecked)
        assertFalse(DataShare.getBooleanValue("noise_record_state", false))
        assertTrue(main.supportFragmentManager.fragments.any { it is VipTipsDialogFragment })
    }

    @Test
    fun userButtonOpensTheSettings() {
        val main = main()
        nextStarted()

        main.binding.mainUserButton.performClick()

        assertEquals(UserSettingsActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun mainScreenFetchesTheOaidCertFromTheStandInAndKeepsNoIdsOnAnUnsupportedDevice() {
        val server = TestServer.fresh()
        // The server holds a certificate for this package, so the main screen's certificate
        // request has something to return.
        UserApiEndpoints.state(server).oaidCerts[app.packageName] = "-----BEGIN CERTIFICATE-----\nstand-in\n-----END CERTIFICATE-----\n"
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from background threads are collected instead of ending the run; the
        // previous handler is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        try {
            main()
            val deadline = System.currentTimeMillis() + 5000
            // The request goes out on a background thread, so this polls real time for up to five
            // seconds, then waits 300 ms more for the reply to be handled.
            while (server.received.none { it.path.endsWith("/api/product/getOaidFile") } && System.currentTimeMillis() < deadline) Thread.sleep(20)
            Thread.sleep(300)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }

        val request = server.received.single { it.path.endsWith("/api/product/getOaidFile") }
        // The request carries the package name in its globalParams header.
        assertTrue(request.header("globalParams")!!.contains(app.packageName))
        assertEquals(listOf<Throwable>(), crashes)
        // No uncaught exception occurred, and no OAID was kept in the device info.
        assertNull(GlobalInfoManager.getInstance().getDeviceInfo(app).oaid)
    }
}
