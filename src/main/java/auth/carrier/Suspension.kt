/*
 * Keeps a per-kind expiry timestamp in Store. markSuspended writes now plus durationMs, and
 * isSuspended compares the current time against that value.
 */
package auth.carrier

import app.storage.Store

/**
 * `suspended` 标记：按 kind 在 store 中记录暂停截止时间（毫秒）。
 */
class Suspension(
    private val store: Store,
    private val nowMs: () -> Long = System::currentTimeMillis,
    private val durationMs: Long = DEFAULT_DURATION_MS,
) {
    private fun suspensionKey(kind: String) = "nm_carrier_suspended_until_$kind"

    fun isSuspended(kind: String): Boolean {
        // A missing or non-numeric value means not suspended.
        val until = store.get(suspensionKey(kind))?.toLongOrNull() ?: return false
        return nowMs() < until
    }

    fun markSuspended(kind: String) {
        // Re-marking overwrites the deadline rather than extending it.
        store.put(suspensionKey(kind), (nowMs() + durationMs).toString())
    }

    private companion object {
        /**
         * 24 × 3_600_000 = 86_400_000 ms, one day.
         */
        const val DEFAULT_DURATION_MS = 24 * 3_600_000L
    }
}
