package ej.easyjoy.toolsoundtest

import android.media.AudioFormat
import android.media.AudioRecord
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioRecord

/**
 * The microphone for tests. Robolectric's own AudioRecord shadow sizes the minimum buffer as if
 * every recorder were mono (44.1 kHz stereo 16-bit gives 22050 bytes, not whole frames), which the
 * stereo recorder of RecordService rejects. This one sizes it in whole frames as a device does,
 * and reads from a source of Robolectric's kind.
 */
@Implements(AudioRecord::class)
class StereoAudioRecordShadow {
    @Implementation
    protected fun native_start(syncEvent: Int, sessionId: Int): Int = AudioRecord.SUCCESS

    @Implementation
    protected fun native_read_in_short_array(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int =
        source.readInShortArray(data, offset, size, blocking)

    companion object {
        @Volatile
        var source: ShadowAudioRecord.AudioRecordSource = object : ShadowAudioRecord.AudioRecordSource {}

        @JvmStatic
        @Implementation
        protected fun native_get_min_buff_size(sampleRate: Int, channelCount: Int, audioFormat: Int): Int =
            if (audioFormat == AudioFormat.ENCODING_PCM_16BIT) 2 * channelCount * (sampleRate / 4) else -2
    }
}
