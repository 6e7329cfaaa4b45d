/*
 * Drives the result screen, the main screen's place lookup, the saved share picture and the
 * history list against the Room history table and TestServer. Tests insert rows with saved(), open
 * TestResultActivity with the same extras resultIntent builds, and poll with waitFor, because
 * database and network work finishes off the main thread. Popups kept in private fields are
 * reached by reflection through popup(). tearDown empties the table, which the whole run shares,
 * and clears FileProvider's static root cache so later tests see their own folders.
 */
package ej.easyjoy.toolsoundtest

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.db.NoiseCheckerDatabase
import ej.easyjoy.toolsoundtest.vo.NoiseHistory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The result screen, its player, place, picture and recording, and the history list. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StereoAudioRecordShadow::class])
class ResultAndHistoryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The DAO comes from the database singleton, so rows persist across tests until tearDown
     * deletes them.
     */
    private val dao = NoiseCheckerDatabase.get().getNoiseHistoryDao()

    @Before
    fun setUp() {
        TestServer.fresh()
        DataShare.init(app)
    }

    /**
     * The history table is shared by the test run: leave it empty as found. FileProvider caches its
     * roots (this test's files folder) statically: drop them for the next test's folders.
     */
    @org.junit.After
    fun tearDown() = runBlocking {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Deletes each remaining row on the IO dispatcher; runBlocking holds the test until the
        // table is empty.
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { dao.getNoiseHistories().forEach { dao.delete(it) } }
    }

    /** Drives the main looper until [done], giving Room, IO coroutines and the stand-in server time to answer. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 500 rounds of idling plus 10 ms of real sleep lets background threads finish,
        // about five seconds in all. After that the last check fails with "timed out".
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /** A popup window a screen keeps in a private field (Robolectric doesn't track shown popups). */
    private fun popup(owner: Any, cls: Class<*>, name: String): android.widget.PopupWindow? {
        var o: Any? = cls.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        // A field may hold a BasePopup rather than a PopupWindow; in that case the PopupWindow
        // inside its popupWindow field is returned. A null field returns null.
        if (o is BasePopup) o = BasePopup::class.java.getDeclaredField("popupWindow").apply { isAccessible = true }.get(o)
        return o as android.widget.PopupWindow?
    }

    private fun layOut(view: View) {
        // Gives the view an exact 1080×1920 phone size and lays it out; a RecyclerView only
        // creates child rows during layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun saved(avg: Float, max: Float, min: Float, fileName: String = ""): NoiseHistory = runBlocking {
        // The row is built with id 0 and then given the id addNoiseHistory returns, so lookups and
        // extras use the real key. Start and end are 5000 ms apart, matching duration.
        val h = NoiseHistory(0, 1_700_000_000_000, 1_700_000_005_000, 5_000, max, min, avg, "", fileName)
        h.id = dao.addNoiseHistory(h)
        h
    }

    /** The extras HomeFragment sends when a test stops. */
    private fun resultIntent(h: NoiseHistory) = Intent(app, TestResultActivity::class.java)
        .putExtra("noise_data_id", h.id)
        .putExtra("result_data_ave", h.avgValue)
        .putExtra("result_data_min", h.minValue)
        .putExtra("result_data_max", h.maxValue)
        .putExtra("time_between", h.duration)
        .putExtra("start_time", h.startTime)
        .putExtra("end_time", h.endTime)
        .putExtra("location", h.location)
        .putExtra("record_file_name", h.fileName)

    @Test
    fun resultScreenShowsTheSavedLevelsAndBandAndPlaysTheRecording() {
        val wav = silentWav()
        // Registers the recording's duration with the MediaPlayer shadow so the play button can
        // start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.absolutePath), ShadowMediaPlayer.MediaInfo(1000, 0))
        val h = saved(avg = 65.3f, max = 82.1f, min = 41.0f, fileName = wav.absolutePath)
        val activity = Robolectric.buildActivity(TestResultActivity::class.java, resultIntent(h)).setup().get()
        // Lets the screen's posted work, such as loading the row and binding the bands, run before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("65.3dB", activity.findViewById<TextView>(R.id.ave_result_view).text.toString())
        assertEquals("82.1dB", activity.findViewById<TextView>(R.id.max_result_view).text.toString())
        assertEquals("41.0dB", activity.findViewById<TextView>(R.id.min_result_view).text.toString())
        // Only the file's name is shown after the label, not its full path.
        assertEquals("文件：${wav.name}", activity.findViewById<TextView>(R.id.file_view).text.toString())
        // Six bands; the 60-80 one is marked for an average of 65.3.
        val bands = activity.findViewById<RecyclerView>(R.id.sound_recycler_view)
        assertEquals(6, bands.adapter!!.itemCount)
        layOut(bands)
        // A band counts as marked when its sound_image_view is visible; exactly one row must be
        // marked.
        val marked = (0 until bands.childCount).map { bands.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.sound_image_view).visibility == View.VISIBLE }
        assertEquals(listOf("60-80分贝"), marked.map { it.findViewById<TextView>(R.id.sound_value_view).text.toString() })

        val play = activity.findViewById<ImageView>(R.id.play_button)
        play.performClick()
        // createdFromResId shows which drawable the button was last given: the pause icon while
        // playing, back to the play icon once paused.
        assertEquals(R.drawable.record_pause_icon, shadowOf(play.drawable).createdFromResId)
        play.performClick()
        assertEquals(R.drawable.record_play_icon, shadowOf(play.drawable).createdFromResId)
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun placeLookedUpOnTheMainScreenIsStoredWithTheTest() {
        // Marks the first-start step as done, as on a second launch.
        DataShare.putValue("first", 1)
        // Both permissions are granted up front, so the main screen can record and read location
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The network provider is enabled with a known last fix, giving the screen a place to
        // reverse-geocode.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 30.27
            longitude = 120.16
            accuracy = 100f
        })
        StereoAudioRecordShadow.source = object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(50) // a microphone blocks until its buffer is filled
                for (i in 0 until size) data[offset + i] = if ((i / 100) % 2 == 0) 1000 else -1000
                return size
            }
        }
        val server = TestServer.fresh()
        val controller = Robolectric.buildActivity(SoundTestActivity::class.java).setup()
        val activity = controller.get()
        // Waits until the screen has sent its reverse-geocode request to the server.
        waitFor { server.received.any { it.path == "/v1/geocode/reverse" } }

        val start = activity.findViewById<View>(R.id.start_test)
        // Starts a measurement, lets it record for 300 ms of real time, then stops it; stopping
        // should open the result screen.
        start.performClick()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        start.performClick()

        var result: Intent? = null
        waitFor {
            // Each nextStartedActivity call removes one intent, so other launches are passed over
            // until the result screen's intent turns up.
            val next = shadowOf(activity).nextStartedActivity
            if (next?.component?.className == TestResultActivity::class.java.name) result = next
            result != null
        }
        val place = result!!.getStringExtra("location")!!
        // The place is also the assertion message, so a failure shows what was actually looked up.
        assertTrue(place, place.contains("杭州"))
        val row = runBlocking { dao.getNoiseHistory(result!!.getLongExtra("noise_data_id", 0)) }!!
        // The saved row must carry the same place that was sent to the result screen.
        assertEquals(place, row.location)
        // Destroys the main screen so its recording and location work stop before the next test.
        controller.pause().stop().destroy()
    }

    @Test
    fun twoSavesShareTwoDifferentPictures() {
        val activity = Robolectric.buildActivity(TestResultActivity::class.java, resultIntent(saved(45f, 50f, 40f))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val uris = ArrayList<Uri>()
        repeat(2) {
            // Each save waits for the share popup, advancing looper time 200 ms per round so
            // delayed work can show it.
            activity.findViewById<View>(R.id.save_button).performClick()
            waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                popup(activity, TestResultActivity::class.java, "sharePopup")?.isShowing == true
            }
            // Sharing starts a chooser that wraps the send intent; its EXTRA_STREAM URI is kept
            // for comparison.
            popup(activity, TestResultActivity::class.java, "sharePopup")!!.contentView.findViewById<View>(R.id.share_button).performClick()
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            uris.add(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra(Intent.EXTRA_STREAM)!!)
            // Dismisses the popup so the second save has to open it again.
            popup(activity, TestResultActivity::class.java, "sharePopup")!!.dismiss()
        }
        // Two saves must produce two different pictures, not one file overwritten.
        assertNotEquals(uris[0], uris[1])
        val dir = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "result")
        // Each URI's last segment names a non-empty file in Pictures/result under the app's
        // external files folder.
        uris.forEach { assertTrue(File(dir, it.lastPathSegment!!.substringAfterLast('/')).length() > 0) }
    }

    @Test
    fun historyRowOpensTheResultAndLongPressDeletesRowAndRecording() {
        val wav = silentWav()
        val h = saved(55f, 70f, 30f, fileName = wav.absolutePath)
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The list loads from the database asynchronously, so this waits for rows before laying
        // the list out.
        waitFor { list.adapter!!.itemCount > 0 }
        layOut(list)
        // Newest first.
        val row = list.getChildAt(0)
        assertEquals("55.0dB", row.findViewById<TextView>(R.id.avg).text.toString())

        // Tapping a row opens the result screen for that row's id.
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TestResultActivity::class.java.name, opened.component!!.className)
        assertEquals(h.id, opened.getLongExtra("noise_data_id", 0))

        // Long-pressing opens the "delete" dialog; confirming removes both the row and the
        // recording file, checked by polling since deletion runs off the main thread.
        row.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("delete") as DialogFragment
        dialog.requireDialog().findViewById<View>(R.id.confirm_button).performClick()
        waitFor { runBlocking { dao.getNoiseHistory(h.id) } == null && !wav.exists() }
    }

    @Test
    fun aNonVipUserCannotEditThePlace() {
        val h = saved(45f, 50f, 40f)
        val activity = Robolectric.buildActivity(TestResultActivity::class.java, resultIntent(h)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The title bar's right button opens the menu popup that BaseModuleActivity keeps in
        // menuPopup.
        activity.moduleBinding.customTitleBar.binding.rightButton.performClick()
        popup(activity, BaseModuleActivity::class.java, "menuPopup")!!.contentView.findViewById<View>(R.id.location_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // For a non-VIP user the location menu opens the "ad" dialog instead of the editor. The
        // stored place stays empty and the menu closes.
        assertNull(activity.supportFragmentManager.findFragmentByTag("location_edit"))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("ad"))
        assertEquals("", runBlocking { dao.getNoiseHistory(h.id) }!!.location)
        assertFalse(popup(activity, BaseModuleActivity::class.java, "menuPopup")!!.isShowing)
    }
}
