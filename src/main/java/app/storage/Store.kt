package app.storage

import android.content.Context

/** Thrown when the durable store can't be read or written. */
class StoreException(message: String, cause: Throwable? = null) : Exception(message, cause)

/**
 * Durable key-value store on a private SharedPreferences file. Writes are committed before
 * [put] and [remove] return, so a value survives process death.
 */
class Store(context: Context, name: String = "nm_store") {
    private val prefs = context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun get(key: String): String? = try {
        prefs.getString(key, null)
    } catch (e: RuntimeException) {
        throw StoreException("read $key", e)
    }

    fun put(key: String, value: String) {
        if (!prefs.edit().putString(key, value).commit()) throw StoreException("write $key")
    }

    fun remove(key: String) {
        if (!prefs.edit().remove(key).commit()) throw StoreException("remove $key")
    }
}
