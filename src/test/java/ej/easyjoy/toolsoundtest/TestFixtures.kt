package ej.easyjoy.toolsoundtest

import ads.AdManager2
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.comm.managers.GDTAdSdk
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The ad library and the SDKs keep their state in statics, which outlive one test: this clears it,
 * so a test starts before the ad SDK is initialised, as a fresh install does.
 */
fun resetAdSdks() {
    AdManager2::class.java.getDeclaredField("ads").apply { isAccessible = true }
        .let { (it.get(null) as MutableMap<*, *>).clear() }
    for (sdk in listOf(TTAdSdk::class.java, GDTAdSdk::class.java)) {
        sdk.getDeclaredField("started").apply { isAccessible = true }.setBoolean(null, false)
        sdk.getDeclaredField("context").apply { isAccessible = true }.set(null, null)
    }
}

/** A one-second 44.1 kHz stereo 16-bit WAV of silence in the recorder's folder, as the recorder writes them. */
fun silentWav(): File {
    val dir = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "AudioRecord").apply { mkdirs() }
    val data = 44100 * 4
    val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
    header.put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
    header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(2).putInt(44100).putInt(44100 * 4)
        .putShort(4).putShort(16)
    header.put("data".toByteArray()).putInt(data)
    return File(dir, "${System.nanoTime()}.wav").apply { writeBytes(header.array() + ByteArray(data)) }
}
