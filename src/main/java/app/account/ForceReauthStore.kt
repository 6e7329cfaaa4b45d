/*
 * Keeps a force-reauthentication flag both in memory and in the store, and turns it into an OIDC
 * prompt value.
 */
package app.account

import app.storage.Store

internal class ForceReauthStore(private val store: Store) {
    @Volatile
    private var active = false

    fun enable() {
        active = true
        runCatching { store.put(ACTIVE_KEY, "1") }
    }

    fun clear() {
        active = false
        runCatching { store.remove(ACTIVE_KEY) }
    }

    fun promptValue(): String {
        // A failed store read counts as true, so an unreadable store yields "login consent".
        if (active || runCatching { store.get(ACTIVE_KEY) == "1" }.getOrDefault(true)) {
            return "login consent"
        }

        return "consent"
    }

    companion object {
        private const val ACTIVE_KEY = "nm_force_reauthentication_next_sign_in_v1"
    }
}
