/*
 * Caches the provider's last prepare result and reuses it while it is available and still fresh; a
 * call that runs past timeoutMs stores an unavailable "timeout" result.
 */
package auth.carrier

import android.content.Context
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 预取号：在有效期内复用上次可用的结果；超时按不可用处理。
 */
class Prefetch(private val nowMs: () -> Long = System::currentTimeMillis) {
    @Volatile private var last: PrepareResult? = null
    @Volatile private var lastAtMs = 0L

    suspend fun prepare(provider: CarrierProvider, context: Context, timeoutMs: Long): PrepareResult {
        // If validForSec is null or 0, the cache never hits; a value of 60 keeps a result for
        // 60,000 ms.
        last?.takeIf { it.available && nowMs() < lastAtMs + (it.validForSec ?: 0L) * 1000 }?.let { return it }
        val result = withTimeoutOrNull(timeoutMs) { provider.prepare(context) }
            ?: PrepareResult(available = false, code = "timeout")
        last = result
        lastAtMs = nowMs()
        return result
    }

    fun reset() {
        last = null
    }
}
