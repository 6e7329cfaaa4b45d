package auth.oidc

/** When a failed refresh is tried again: timeouts, throttling and server errors, 3 tries within 15 s. */
object RetryPolicy {
    private const val MAX_ATTEMPTS = 3
    private const val BUDGET_MS = 15_000L

    fun isRetryableStatus(status: Int): Boolean = status == 408 || status == 429 || status in 500..599

    fun shouldRetry(elapsedMs: Long, attempt: Int): Boolean = attempt < MAX_ATTEMPTS && elapsedMs < BUDGET_MS

    /** 500 ms, 1 s, 2 s, ... */
    fun backoffMs(attempt: Int): Long = 500L shl (attempt - 1).coerceIn(0, 10)
}
