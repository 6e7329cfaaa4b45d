/*
 * Provides small string helpers: zero-padding a number for time display and checking that a string
 * mixes letters and digits.
 */
package ej.easyjoy.toolsoundtest.user.utils

object StringUtils {
    /**
     * 将小于10的数字补零为两位
     */
    fun changeTimeString(time: Int): String {
        // For example, 7 becomes "07" and 12 stays "12".
        return if(time < 10){
            "0$time"
        }else{
            time.toString()
        }
    }

    /**
     * 判断是否是数字加字母的组合
     */
    fun isLetterDigit(str: String): Boolean {
        val regex = "^[a-zA-Z0-9]+\$"
        var digital = false
        var letter = false
        for (element in str) {
            if (Character.isDigit(element)) {
                digital = true
            }
            if (Character.isLetter(element)) {
                letter = true
            }
        }
        // Both flags and the ASCII-only regex must pass: "abc1" is true, while "abc" and "ab1_"
        // are false.
        return digital && letter && str.matches(regex.toRegex())
    }
}
