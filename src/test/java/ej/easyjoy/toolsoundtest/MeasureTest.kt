/*
 * Feeds the meter's RecordService from scripted microphone data through StereoAudioRecordShadow
 * and checks three things: the decibel levels it reports, the calibration offset the dialog stores
 * and the meter adds, and the WAV file it writes. Each test assigns StereoAudioRecordShadow.source
 * before any service is built, because the source is a static shared by every test in the run.
 * readings() then attaches a level listener, blocks until enough values arrive, and releases the
 * service. Calibration is written and read through DataShare, so DataShare is initialised before
 * every test.
 */
package ej.easyjoy.toolsoundtest

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import ej.easyjoy.noisechecker.cn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.log10

/** The microphone side of the meter: levels, calibration and recording, fed by a known tone. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StereoAudioRecordShadow::class])
class MeasureTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A 441 Hz stereo square wave of amplitude 1000: its level is 20·log10(1000) = 60 dB. */
    private fun square(data: ShortArray, offset: Int, count: Int) {
        // Every sample has magnitude 1000, so the level does not depend on where a read stops. In
        // interleaved stereo at 44100 Hz, 100 samples are 50 frames, so a full period is 100
        // frames, giving 441 periods a second.
        for (i in 0 until count) data[offset + i] = if ((i / 100) % 2 == 0) 1000 else -1000
    }

    @Before
    fun setUp() {
        DataShare.init(app)
    }

    /**
     * Collects the first count levels the service reports, then releases the service; the default
     * argument builds a fresh service reading from the current source.
     */
    private fun readings(count: Int, service: RecordService = RecordService()): List<Double> {
        // The listener runs while this thread blocks in await, so values come from another thread;
        // the synchronized list keeps those adds visible here.
        val values = Collections.synchronizedList(ArrayList<Double>())
        val latch = CountDownLatch(count)
        service.setFBListener { fb ->
            if (latch.count > 0) {
                values.add(fb)
                latch.countDown()
            }
        }
        // Fails the test if count levels do not arrive within five seconds.
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        // Release stops the reading loop before the next test swaps the source. The recording test
        // depends on this release alone to finish its WAV file.
        service.release()
        return values.take(count)
    }

    @Test
    fun toneReadsAsItsLevelCountingOnlyTheSamplesRead() {
        // The first read fills the whole buffer loudly; later reads fill only a quarter with the
        // tone, so stale samples stay behind in the rest of the buffer.
        StereoAudioRecordShadow.source = object : ShadowAudioRecord.AudioRecordSource {
            var first = true
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                if (first) {
                    first = false
                    // The first read is all 8000, which gives 20·log10(8000) ≈ 78.06 dB with no
                    // calibration stored.
                    data.fill(8000, offset, offset + size)
                    return size
                }
                // Only a quarter of the buffer is rewritten; the other three quarters still hold
                // 8000 from the first read. Expecting exactly 60 dB therefore shows the level uses
                // only the returned count of samples.
                square(data, offset, size / 4)
                return size / 4
            }
        }
        val values = readings(4)
        assertEquals(20 * log10(8000.0), values[0], 0.01)
        values.drop(1).forEach { assertEquals(60.0, it, 0.01) }
    }

    @Test
    fun calibrationDialogStoresAnOffsetWithinTwentyThatTheMeterAdds() {
        StereoAudioRecordShadow.source = object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                // Fills the whole request with the tone, so every reading is 60 dB before
                // calibration.
                square(data, offset, size)
                return size
            }
        }
        // A bare FragmentActivity hosts the dialog, so only the fragment's own code acts on it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NoiseCalibrationFragment()
        fragment.show(activity.supportFragmentManager, "calibration")
        // Runs the pending fragment transaction so the dialog and its views exist.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.requireDialog()
        val num = dialog.findViewById<EditText>(R.id.num_view)

        // Out of range or no number: nothing is stored and the dialog stays.
        for (text in listOf("25", ".")) {
            num.setText(text)
            dialog.findViewById<android.view.View>(R.id.confirm_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0f, DataShare.getFloatValue("calibration_num_1"), 0f)
            assertTrue(fragment.isAdded)
        }

        // The sign toggle makes it negative.
        num.setText("5.5")
        // Toggles the sign before confirming, so the typed 5.5 is stored as -5.5.
        dialog.findViewById<android.view.View>(R.id.value_change_view).performClick()
        dialog.findViewById<android.view.View>(R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-5.5f, DataShare.getFloatValue("calibration_num_1"), 0f)

        // With the offset stored, the service adds it to each level: 60 + (-5.5) = 54.5 dB.
        readings(2).forEach { assertEquals(60.0 - 5.5, it, 0.01) }
    }

    @Test
    fun recordingEndedByReleaseIsAWavWithItsHeader() {
        StereoAudioRecordShadow.source = object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                square(data, offset, size)
                return size
            }
        }
        // The file must exist before startRecord is handed it.
        val file = File(app.filesDir, "test.wav").apply { createNewFile() }
        val service = RecordService()
        // Recording starts before levels are pulled, so the samples behind those levels are also
        // written to the file.
        service.startRecord(file)
        // release() without stopRecord(), as when the screen goes away mid-recording.
        readings(3, service)

        // The file is parsed as a 44-byte little-endian RIFF/WAVE header followed by PCM data.
        val bytes = file.readBytes()
        val header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(bytes, 0, 4))
        // The RIFF chunk size counts everything after its first 8 bytes.
        assertEquals(bytes.size - 8, header.getInt(4))
        assertEquals("WAVEfmt ", String(bytes, 8, 8))
        // Format tag 1 (PCM), 2 channels, 44100 samples a second and 16 bits a sample match the
        // tone the shadow supplies.
        assertEquals(1, header.getShort(20).toInt())
        assertEquals(2, header.getShort(22).toInt())
        assertEquals(44100, header.getInt(24))
        assertEquals(16, header.getShort(34).toInt())
        assertEquals("data", String(bytes, 36, 4))
        // The data chunk size is the file length minus the 44 header bytes; it is only correct if
        // release finalised the header.
        assertEquals(bytes.size - 44, header.getInt(40))
        assertTrue(bytes.size > 44)
        // The first sample after the header is the square wave's opening +1000, so audio begins
        // exactly at byte 44.
        assertEquals(1000, header.getShort(44).toInt())
    }
}
