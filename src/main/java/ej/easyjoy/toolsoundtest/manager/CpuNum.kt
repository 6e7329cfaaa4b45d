package ej.easyjoy.toolsoundtest.manager

import android.content.Context
import android.os.Build
import java.io.File
import java.net.NetworkInterface

/**
 * CPU and network facts for the device report, read from /sys and the network interfaces. A value
 * that can't be read is reported as "".
 */
object CpuNum {
    private const val CPU_DIR = "/sys/devices/system/cpu/cpu0/cpufreq/"

    fun getNumberOfCPUCores(): Int {
        return Runtime.getRuntime().availableProcessors()
    }

    private fun readFreq(name: String): String {
        return try {
            File(CPU_DIR + name).readText().trim()
        } catch (e: Exception) {
            ""
        }
    }

    fun getMaxCpuFreq(): String = readFreq("cpuinfo_max_freq")

    fun getMinCpuFreq(): String = readFreq("cpuinfo_min_freq")

    /** The first ABI the device supports, such as "arm64-v8a". */
    fun getArchType(context: Context): String {
        return Build.SUPPORTED_ABIS.firstOrNull() ?: ""
    }

    /** MAC address of wlan0 as "aa:bb:cc:dd:ee:ff". */
    fun getMac(): String {
        return try {
            val nif = NetworkInterface.getNetworkInterfaces()?.toList()?.firstOrNull { it.name.equals("wlan0", true) }
            val bytes = nif?.hardwareAddress ?: return ""
            bytes.joinToString(":") { String.format("%02x", it) }
        } catch (e: Exception) {
            ""
        }
    }
}
