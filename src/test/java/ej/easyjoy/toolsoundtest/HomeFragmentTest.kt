package ej.easyjoy.toolsoundtest

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import app.account.Auth
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.account.AccountManager
import ej.easyjoy.toolsoundtest.account.CatalogGoods
import ej.easyjoy.toolsoundtest.db.NoiseCheckerDatabase
import ej.easyjoy.toolsoundtest.permission.SensitivePermissionsTipsDialogFragment
import ej.easyjoy.toolsoundtest.user.VipTipsDialogFragment
import ej.easyjoy.toolsoundtest.vo.NoiseHistory
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import social.SocialProvider
import standin.BillingEndpoints
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.Locale

/** The main screen's meter: live test, recording, calibration and file test. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StereoAudioRecordShadow::class])
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestServer.fresh()
    private val dao get() = NoiseCheckerDatabase.get().getNoiseHistoryDao()
    private var earlierRows = emptySet<Long>()

    @Before
    fun setUp() {
        AccountManager.init(app)
        earlierRows = runBlocking { dao.getNoiseHistories() }.map { it.id }.toSet()
        DataShare.putValue("noise_record_state", false)
        DataShare.putFloatValue("calibration_num_1", 0f)
        // Reads alternate between square waves of amplitude 1000 and 2000: 60 and 66.0 dB.
        StereoAudioRecordShadow.source = object : ShadowAudioRecord.AudioRecordSource {
            var loud = false
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                loud = !loud
                for (i in 0 until size) data[offset + i] = ((if ((i / 100) % 2 == 0) 1 else -1) * (if (loud) 2000 else 1000)).toShort()
                Thread.sleep(5)
                return size
            }
        }
    }

    @After
    fun signOutAndDropTheRowsAdded() {
        runBlocking { Auth.session.signOut() }
        // The database outlives the test class; other tests count its rows.
        runBlocking(Dispatchers.IO) { dao.getNoiseHistories().filter { it.id !in earlierRows }.forEach { dao.delete(it) } }
    }

    /** Signs a new user in as the sign-in screen does and pays an order for them through the billing stand-in. */
    private fun becomeVip() = runBlocking {
        AccountManager.onSignedIn(Auth.session.signIn(SocialProvider.Wechat("measure-${System.nanoTime()}")))
        val goods = CatalogGoods.vipGoods(AccountManager.pay.unionWatch()).first()
        val order = AccountManager.pay.createOrder(goods.identify!!, "wechat")
        BillingEndpoints.markPaid(server, order.orderId)
        assertEquals(true, AccountManager.syncVip())
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun mainScreen(): SoundTestActivity =
        Robolectric.buildActivity(SoundTestActivity::class.java).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }

    private fun home(activity: SoundTestActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.home_fragment) as HomeFragment

    /** The next activity the screen started of the given class, skipping others. */
    private fun awaitStarted(activity: Activity, type: Class<*>): Intent {
        var found: Intent? = null
        idleUntil {
            generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }?.let { found = it }
            found != null
        }
        return found!!
    }

    /** Starts a live test, lets it read for a while and stops it; returns the result intent. */
    private fun liveTest(activity: SoundTestActivity): Intent {
        val start = activity.findViewById<View>(R.id.start_test)
        val time = activity.findViewById<TextView>(R.id.time_text)
        start.performClick()
        assertTrue(home(activity).isTestMode())
        idleUntil { time.text.toString() != "00:00:000" }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        start.performClick()
        assertFalse(home(activity).isTestMode())
        return awaitStarted(activity, TestResultActivity::class.java)
    }

    private fun historyOf(result: Intent): NoiseHistory =
        runBlocking { NoiseCheckerDatabase.get().getNoiseHistoryDao().getNoiseHistory(result.getLongExtra("noise_data_id", 0)) }!!

    private fun menu(activity: SoundTestActivity): View {
        activity.binding.mainMenuButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).latestPopupWindow.contentView
    }

    @Test
    fun stopSavesOneHistoryAndOpensTheResult() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = mainScreen()
        val before = runBlocking { dao.getNoiseHistories() }.size

        val result = liveTest(activity)

        assertEquals(before + 1, runBlocking { dao.getNoiseHistories() }.size)
        val row = historyOf(result)
        assertTrue(row.minValue <= row.avgValue && row.avgValue <= row.maxValue)
        assertEquals(60.0f, row.minValue, 0.05f)
        assertEquals(66.0f, row.maxValue, 0.05f)
        assertEquals(row.avgValue, result.getFloatExtra("result_data_ave", 0f), 0f)
        assertEquals(row.minValue, result.getFloatExtra("result_data_min", 0f), 0f)
        assertEquals(row.maxValue, result.getFloatExtra("result_data_max", 0f), 0f)
        assertEquals(row.duration, result.getLongExtra("time_between", -1))
        assertEquals(row.startTime, result.getLongExtra("start_time", -1))
        assertEquals("", row.fileName)
        assertEquals("00:00:000", activity.findViewById<TextView>(R.id.time_text).text.toString())
    }

    @Test
    fun recordSwitchOnSavesTheTestAsAWavNamedInTheHistory() {
        becomeVip()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = mainScreen()
        idleUntil { activity.isVip() }
        menu(activity).findViewById<View>(R.id.record_menu).performClick()
        assertTrue(DataShare.getBooleanValue("noise_record_state", false))
        shadowOf(app).latestPopupWindow.dismiss()

        val result = liveTest(activity)

        val fileName = result.getStringExtra("record_file_name")!!
        assertEquals(fileName, historyOf(result).fileName)
        assertTrue(fileName.endsWith(".wav") && fileName.contains("/AudioRecord/"))
        val wav = File(fileName)
        idleUntil { wav.length() > 44 && String(wav.readBytes().copyOf(4)) == "RIFF" }
        val bytes = wav.readBytes()
        assertEquals(bytes.size - 44, ByteBuffer.wrap(bytes, 40, 4).order(ByteOrder.LITTLE_ENDIAN).int)
    }

    @Test
    fun calibrationFromTheMenuShiftsTheLiveLevel() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = mainScreen()
        menu(activity).findViewById<View>(R.id.calibration_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val calibration = activity.supportFragmentManager.fragments.filterIsInstance<NoiseCalibrationFragment>().single()
        val dialog = calibration.requireDialog()
        dialog.findViewById<EditText>(R.id.num_view).setText("10")
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val row = historyOf(liveTest(activity))
        assertEquals(70.0f, row.minValue, 0.05f)
        assertEquals(76.0f, row.maxValue, 0.05f)
    }

    @Test
    fun nonVipGetsTheVipPromptNotTheRecordingOrTheFileTest() {
        // Left on from an earlier VIP time.
        DataShare.putValue("noise_record_state", true)
        val activity = mainScreen()
        idleUntil { !DataShare.getBooleanValue("noise_record_state", false) }

        val content = menu(activity)
        content.findViewById<View>(R.id.record_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(content.findViewById<Switch>(R.id.record_switch).isChecked)
        assertFalse(DataShare.getBooleanValue("noise_record_state", false))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ad") is VipTipsDialogFragment)

        activity.findViewById<View>(R.id.file_start_test).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home(activity).childFragmentManager.findFragmentByTag("ad") is VipTipsDialogFragment)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun deniedMicrophoneLeavesTheTestStopped() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = mainScreen()
        activity.findViewById<View>(R.id.start_test).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tips = activity.supportFragmentManager.findFragmentByTag("sensitive_permission_tips") as SensitivePermissionsTipsDialogFragment
        tips.requireDialog().findViewById<View>(R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(home(activity).isTestMode())
        assertEquals("00:00:000", activity.findViewById<TextView>(R.id.time_text).text.toString())
    }

    @Test
    fun aRecreatedPermissionTipsDialogClosesAndStartShowsAWorkingOneAgain() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(SoundTestActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        screen.get().findViewById<View>(R.id.start_test).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = screen.get()
        assertNull(activity.supportFragmentManager.findFragmentByTag("sensitive_permission_tips"))

        activity.findViewById<View>(R.id.start_test).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tips = activity.supportFragmentManager.findFragmentByTag("sensitive_permission_tips") as SensitivePermissionsTipsDialogFragment
        tips.requireDialog().findViewById<View>(R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    /** Hands the file test a 2 s WAV of the live meter's 60 dB tone; returns the result intent. */
    private fun fileTestOfTheTone(activity: SoundTestActivity): Intent {
        // 2 s of 44.1 kHz stereo square wave of amplitude 1000 (the live meter's 60 dB), as a WAV.
        val wav = File(app.cacheDir, "tone.wav")
        val pcm = ByteBuffer.allocate(44100 * 2 * 2 * 2).order(ByteOrder.LITTLE_ENDIAN)
        var i = 0
        while (pcm.hasRemaining()) { pcm.putShort(if ((i / 100) % 2 == 0) 1000 else -1000); i++ }
        wav.writeBytes(pcm.array())
        WavUtils.makeWav(wav)
        val uri = Uri.parse("content://media/external/audio/media/7")
        shadowOf(app.contentResolver).registerInputStream(uri, wav.inputStream())

        activity.findViewById<View>(R.id.file_start_test).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        return awaitStarted(activity, TestResultActivity::class.java)
    }

    @Test
    fun wavOfKnownAmplitudeThroughTheFileTestGivesTheMeterLevel() {
        becomeVip()
        val activity = mainScreen()
        idleUntil { activity.isVip() }

        val result = fileTestOfTheTone(activity)
        val row = historyOf(result)
        assertEquals(60.0f, row.avgValue, 0f)
        assertEquals(60.0f, row.minValue, 0f)
        assertEquals(60.0f, row.maxValue, 0f)
        assertEquals(2000L, row.duration)
        assertEquals(row.avgValue, result.getFloatExtra("result_data_ave", 0f), 0f)
    }

    @Test
    fun aCommaDecimalLocaleMeasuresLiveAndFromAFileAsAnyOther() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            becomeVip()
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val activity = mainScreen()
            idleUntil { activity.isVip() }

            // The tone alternates between 60 and 66 dB; how many reads land depends on timing.
            val live = historyOf(liveTest(activity))
            assertTrue(live.minValue >= 59.95f && live.maxValue <= 66.05f)
            assertEquals(60.0f, historyOf(fileTestOfTheTone(activity)).avgValue, 0f)
        } finally {
            Locale.setDefault(locale)
        }
    }
}
