/*
 * Formats a millisecond count as minutes:seconds:milliseconds text, with minutes and seconds
 * padded to two digits and milliseconds to three.
 */
package ej.easyjoy.toolsoundtest

object TimeUtils {
    private fun getMillTimeString(time: Long): String {
        val timeString: String = if (time < 10) {
            "00$time"
        } else if (time < 100) {
            "0$time"
        } else {
            "$time"
        }
        return timeString
    }

    private fun getTimeString(time: Long): String {
        val timeString: String = if (time < 10) {
            "0$time"
        } else {
            "$time"
        }
        return timeString
    }

    /**
     * E.g. 75250 gives 75 s and 250 ms, so "01:15:250"; minutes are not capped, so 3600000 gives
     * "60:00:000".
     */
    fun getTimeText(time: Long): String {
        val a = 1000L
        val mill = time % a
        val sill = time / a

        if (sill < 60) {
            return "00:" + getTimeString(sill) + ":" + getMillTimeString(mill)
        }
        val b = 60L
        return "" + getTimeString(sill / b) + ":" + getTimeString(sill % b) + ":" + getMillTimeString(
            mill
        )
    }
}
