/*
 * Plays a WAV through the RecordPlayManager singleton, using Robolectric's MediaPlayer shadow, and
 * checks that its listener hears play, pause, play and complete in that order. Repeated playRecord
 * calls on the same path toggle between playing and paused. Seeks complete through the main
 * looper, so the test idles it after each seek. The manager's private player is read by reflection
 * so its state can be checked directly.
 */
package ej.easyjoy.toolsoundtest

import android.media.MediaPlayer
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The result screen's player plays, pauses and seeks in a recorded WAV. */
@RunWith(RobolectricTestRunner::class)
class RecordPlayManagerTest {

    @Test
    fun playPauseAndSeekTheRecording() {
        val file = silentWav()
        // The shadow only plays sources with registered info; this one lasts 1000 ms and prepares
        // with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.absolutePath), ShadowMediaPlayer.MediaInfo(1000, 0))
        val events = ArrayList<String>()
        // getInstance hands back a shared manager, so it is released at the end to leave nothing
        // playing for later tests.
        val manager = RecordPlayManager.getInstance(RuntimeEnvironment.getApplication())
        manager.init(object : RecordPlayManager.OnMediaPlayListener {
            override fun pause() { events.add("pause") }
            override fun play() { events.add("play") }
            override fun complete() { events.add("complete") }
            override fun runTime(current: Int, total: Int) {}
        })

        manager.playRecord(file.absolutePath)
        val player = mediaPlayer(manager)
        assertTrue(player.isPlaying)

        // 400 ms lies inside the 1000 ms clip, so the position lands exactly there once the looper
        // runs the seek.
        manager.seekTo(400)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(400, player.currentPosition)

        // A second playRecord on the same path pauses, and a third resumes, giving the middle
        // pause and play events.
        manager.playRecord(file.absolutePath)
        assertFalse(player.isPlaying)
        manager.playRecord(file.absolutePath)
        assertTrue(player.isPlaying)

        // A seek past the end stops at the end, which completes the playback.
        manager.seekTo(20000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("play", "pause", "play", "complete"), events)

        manager.release()
    }

    private fun mediaPlayer(manager: RecordPlayManager): MediaPlayer {
        // Reads the field by its declared name, so renaming mMediaPlayer in RecordPlayManager
        // breaks this helper.
        val field = RecordPlayManager::class.java.getDeclaredField("mMediaPlayer")
        field.isAccessible = true
        return field.get(manager) as MediaPlayer
    }
}
