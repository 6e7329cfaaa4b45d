/*
 * Runs one file measurement each time the view is created. onViewCreated launches a coroutine that
 * does all reading, decoding and the database insert on the IO dispatcher, then dismisses the
 * dialog and calls the listener back on the main thread. readPcm tries readWav first and goes to
 * decode only when readWav returns null, which it does only before any samples were passed on, so
 * no read is counted twice. Both readers push reused short buffers into one callback that counts
 * frames, keeps levels and posts each level to the voice line. file is lateinit and read inside
 * that coroutine, so it must be set before the view is created.
 */
package ej.easyjoy.toolsoundtest

import android.graphics.drawable.ColorDrawable
import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import ej.easyjoy.noisechecker.cn.databinding.FragmentNoiseFileTestLayoutBinding
import ej.easyjoy.toolsoundtest.db.NoiseCheckerDatabase
import ej.easyjoy.toolsoundtest.vo.NoiseHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.DataInputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Tests a picked audio file as the live meter tests the microphone: the file's 16-bit PCM is cut
 * into reads of RecordService's buffer size, each read gets RecordService's level, and the levels
 * give max, min and average. The result is saved as a NoiseHistory and handed to the listener;
 * a file that can't be read hands back null. WAV PCM is read directly, other formats go through
 * Android's decoder.
 */
class NoiseFileTestDialogFragment : DialogFragment() {

    interface OnConfirmListener {
        fun onConfirm(history: NoiseHistory?)
    }

    lateinit var binding: FragmentNoiseFileTestLayoutBinding

    lateinit var file: File

    var onConfirmListener: OnConfirmListener? = null

    /**
     * Rounds to one decimal. Locale.US keeps the decimal point a dot, so toFloat can parse what
     * format writes; for example, 63.47 becomes "63.5" and then 63.5f.
     */
    private val fbDataFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.US))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        binding = FragmentNoiseFileTestLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        with(dialog!!.window!!) {
            val layoutParams = attributes
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The dialog takes 7/8 of the display width, for example 945 px on a 1080 px screen.
            layoutParams.width = displayMetrics.widthPixels * 7 / 8
            attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken on the main thread; the IO callback reaches it only through post.
        val voiceLine = binding.voiceLine
        lifecycleScope.launch {
            val history = withContext(Dispatchers.IO) {
                val startTime = System.currentTimeMillis()
                val levels = ArrayList<Float>()
                var frames = 0L
                val sampleRate = try {
                    // For each read, interleaved samples divided by channels give frames; for
                    // example, 2048 stereo samples add 1024 frames.
                    readPcm(file) { samples, count, channels ->
                        frames += count / channels
                        val dbValue = RecordService.getDecibels(samples, count)
                        // The same readings the live meter keeps: finite, above 0, one decimal.
                        if (!dbValue.isNaN() && !dbValue.isInfinite() && dbValue > 0) {
                            val value = fbDataFormat.format(dbValue).toFloat()
                            levels.add(value)
                            voiceLine.post {
                                voiceLine.setVolume(value.toInt())
                                voiceLine.refresh()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any read or decode failure yields rate 0, which the check below turns into a
                    // null result.
                    0
                }
                // The result is null when the file could not be read or when the filter above
                // dropped every reading.
                if (levels.isEmpty() || sampleRate <= 0) {
                    null
                } else {
                    val average = fbDataFormat.format(levels.sum() / levels.size).toFloat()
                    // Milliseconds of audio from frames and rate; for example, 441000 frames at
                    // 44100 Hz give 10000 ms. The end time is start plus this value, not the wall
                    // time the test took.
                    val duration = frames * 1000 / sampleRate
                    val history = NoiseHistory(0, startTime, startTime + duration, duration,
                        levels.maxOrNull()!!, levels.minOrNull()!!, average, "", file.path)
                    // The row id returned by the insert replaces the 0 that the object was built
                    // with.
                    history.id = NoiseCheckerDatabase.get().getNoiseHistoryDao().addNoiseHistory(history)
                    history
                }
            }
            // Back on the main thread; the state-loss variant does not throw if the host has
            // already saved its state.
            dismissAllowingStateLoss()
            onConfirmListener?.onConfirm(history)
        }
    }

    /**
     * Hands the file's 16-bit PCM to onRead in reads of RecordService.BUFFER_SIZE samples
     * (interleaved, as the recorder reads them) and returns the sample rate.
     */
    private fun readPcm(file: File, onRead: (ShortArray, Int, Int) -> Unit): Int {
        return readWav(file, onRead) ?: decode(file, onRead)
    }

    /** Reads a PCM 16-bit WAV file; null when the file is no such WAV. */
    private fun readWav(file: File, onRead: (ShortArray, Int, Int) -> Unit): Int? {
        DataInputStream(file.inputStream().buffered()).use { input ->
            val id = ByteArray(4)
            input.readFully(id)
            // A file that is not RIFF or not WAVE gives null, so readPcm hands it to the decoder.
            if (String(id) != "RIFF") return null
            input.readLittleInt()
            input.readFully(id)
            if (String(id) != "WAVE") return null
            var channels = 0
            var sampleRate = 0
            // Walks the chunks in file order until the data chunk; reaching the end of the file
            // first gives null.
            while (true) {
                try {
                    input.readFully(id)
                } catch (e: EOFException) {
                    return null
                }
                // Chunk size is unsigned 32-bit; masking keeps 0xFFFFFFFF as 4294967295 instead of
                // -1.
                val size = input.readLittleInt().toLong() and 0xFFFFFFFFL
                when (String(id)) {
                    "fmt " -> {
                        val format = input.readLittleShort()
                        channels = input.readLittleShort()
                        sampleRate = input.readLittleInt()
                        input.skipFully(6)
                        val bits = input.readLittleShort()
                        // Only integer PCM (tag 1) at 16 bits is read here; anything else returns
                        // null and goes to the decoder.
                        if (format != 1 || bits != 16 || channels <= 0) return null
                        // Skips the rest of the chunk past the 16 bytes read, plus the pad byte
                        // that follows an odd-sized chunk; for example, size 18 skips 2.
                        input.skipFully(size - 16 + (size and 1))
                    }
                    "data" -> {
                        // A data chunk that comes before any usable fmt chunk gives null.
                        if (sampleRate <= 0) return null
                        val samples = ShortArray(RecordService.BUFFER_SIZE)
                        val bytes = ByteArray(samples.size * 2)
                        // Drops a trailing odd byte; for example, 1001 bytes are read as 500
                        // samples.
                        var left = size - size % 2
                        while (left > 0) {
                            val want = minOf(bytes.size.toLong(), left).toInt()
                            var read = 0
                            // read may return fewer bytes than asked, so this loops until want is
                            // filled or the stream ends.
                            while (read < want) {
                                val n = input.read(bytes, read, want - read)
                                if (n < 0) break
                                read += n
                            }
                            val count = read / 2
                            // The same samples array is refilled on each pass, so its contents
                            // change after onRead returns.
                            ByteBuffer.wrap(bytes, 0, count * 2).order(ByteOrder.LITTLE_ENDIAN)
                                .asShortBuffer().get(samples, 0, count)
                            if (count > 0) onRead(samples, count, channels)
                            // A short read means the file ended before its declared size; what was
                            // read has already been passed on.
                            if (read < want) break
                            left -= read
                        }
                        return sampleRate
                    }
                    else -> input.skipFully(size + (size and 1))
                }
            }
        }
    }

    /** Decodes the first audio track with Android's decoder to 16-bit PCM. */
    private fun decode(file: File, onRead: (ShortArray, Int, Int) -> Unit): Int {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(file.path)
            // Picks the first track whose MIME type starts with audio/; with no such track, an
            // IOException reaches the caller's catch.
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: throw IOException("no audio track in $file")
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            // These track values are a first guess; the decoder's output format may replace them
            // below.
            var channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            var sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            try {
                // Asks the decoder for 16-bit PCM, the layout the output loop reads as shorts.
                format.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT)
                codec.configure(format, null, null, 0)
                codec.start()
                val samples = ShortArray(RecordService.BUFFER_SIZE)
                var count = 0
                val info = MediaCodec.BufferInfo()
                var inputDone = false
                while (true) {
                    if (!inputDone) {
                        // Waits up to 10 ms (the timeout is in microseconds) for a free input
                        // buffer; when none is free, the loop goes on to drain output.
                        val index = codec.dequeueInputBuffer(10000)
                        if (index >= 0) {
                            val size = extractor.readSampleData(codec.getInputBuffer(index)!!, 0)
                            if (size < 0) {
                                // An empty buffer flagged end of stream tells the decoder that
                                // input is done, so it can mark its last output with the same
                                // flag.
                                codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                codec.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }
                    val index = codec.dequeueOutputBuffer(info, 10000)
                    // Updates channels and rate, which later reads and the returned rate then use.
                    if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        channels = codec.outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                        sampleRate = codec.outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                    } else if (index >= 0) {
                        val pcm = codec.getOutputBuffer(index)!!.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                        // offset and size are in bytes, so they are halved to short positions; for
                        // example, offset 0 and size 4096 give shorts 0 to 2048.
                        pcm.position(info.offset / 2)
                        pcm.limit((info.offset + info.size) / 2)
                        while (pcm.hasRemaining()) {
                            // Samples gather across output buffers, so every onRead except the
                            // last gets a full BUFFER_SIZE.
                            samples[count++] = pcm.get()
                            if (count == samples.size) {
                                onRead(samples, count, channels)
                                count = 0
                            }
                        }
                        codec.releaseOutputBuffer(index, false)
                        // The loop stops only when the decoder flags its last output.
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                    }
                }
                // Passes on the remainder that did not fill a whole buffer.
                if (count > 0) onRead(samples, count, channels)
            } finally {
                // Codec and extractor are released in finally blocks, so an exception in
                // mid-decode still frees them.
                codec.release()
            }
            return sampleRate
        } finally {
            extractor.release()
        }
    }

    /**
     * DataInputStream reads big-endian, so the bytes are swapped for WAV's little-endian order; 44
     * AC 00 00 reads as 0x44AC0000 and becomes 44100.
     */
    private fun DataInputStream.readLittleInt(): Int = Integer.reverseBytes(readInt())

    /**
     * Swapped and sign-extended to Int, so a field above 32767 comes back negative.
     */
    private fun DataInputStream.readLittleShort(): Int = java.lang.Short.reverseBytes(readShort()).toInt()

    private fun DataInputStream.skipFully(count: Long) {
        var left = count
        while (left > 0) {
            // skip may skip fewer bytes or none. When it skips none, a single read either consumes
            // one byte or, at end of stream, throws EOFException.
            val skipped = skip(left)
            if (skipped <= 0) {
                read().takeIf { it >= 0 } ?: throw EOFException()
                left--
            } else {
                left -= skipped
            }
        }
    }
}
