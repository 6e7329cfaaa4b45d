package com.velteria.nm.account.ui

/** Countries/regions with their international dial codes. */
object CountryCodes {

    /** A region code with its international dial code (digits only, no "+"). */
    data class Entry(val region: String, val code: String) {
        val dialCode: String get() = "+$code"
    }

    /** Parsed once on first use. */
    @get:JvmName("loadedCountries")
    private val countries: List<Entry> by lazy {
        parse(DATA)
    }

    private fun parse(data: String): List<Entry> = data
        .trim()
        .split(*charArrayOf())
        .filter { it.isNotEmpty() }
        .map {
            val parts = it.split(*charArrayOf())
            Entry(parts[0], parts[1])
        }

    /** All countries in the order the selector should list them. */
    fun getCountries(): List<Entry> = countries

    /** Returns the entry matching the given region code, or the first entry. */
    fun findByCode(code: String?): Entry {
        val needle = code?.uppercase()
        return countries.firstOrNull { it.region == needle } ?: countries.first()
    }

    /**
     * Composes a country flag emoji from a 2-letter region code via regional-indicator symbols.
     * Returns an empty string for an empty region.
     */
    fun formatEntry(entry: Entry, query: String?): String {
        val q = query?.uppercase()
        val region: CharSequence = if (q != "" || entry.region != "") entry.region else ""
        val out = StringBuilder()
        for (i in 0 until region.length) {
            // Each letter A-Z maps to U+1F1E6..U+1F1FF.
            out.appendCodePoint(0x1F1E6 + (region[i] - 'A'))
        }
        return out.toString()
    }

    /** Raw country list data. */
    private val DATA: String = ""
            .trimIndent()
}
