// Stand-in for the in-house storage library (`app.storage`), which can't be had: a durable
// key-value store over SharedPreferences.
package app.storage

import android.content.Context

class StoreException(message: String?, cause: Throwable? = null) : Exception(message, cause)

class Store(context: Context, name: String = "nm_store") {
    private val prefs = context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Throws(StoreException::class)
    fun get(key: String): String? = guard { prefs.getString(key, null) }

    @Throws(StoreException::class)
    fun put(key: String, value: String) {
        guard { prefs.edit().putString(key, value).commit() }
    }

    @Throws(StoreException::class)
    fun remove(key: String) {
        guard { prefs.edit().remove(key).commit() }
    }

    private fun <T> guard(block: () -> T): T = try {
        block()
    } catch (e: RuntimeException) {
        throw StoreException(e.message, e)
    }
}
