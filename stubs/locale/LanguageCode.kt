// Stand-in for the in-house locale library, which can't be had: the language tag of a Locale.
package locale

import java.util.Locale

object LanguageCode {
    /** BCP-47 tag such as "en", "zh-CN" or "zh-Hant-TW". */
    fun forLocale(locale: Locale): String = locale.toLanguageTag()
}
