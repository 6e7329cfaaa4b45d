package auth.carrier

/** 预取号结果。 */
data class PrepareResult(
    val available: Boolean,
    val code: String? = null,
    val validForSec: Long? = null,
    /** 额度耗尽 → 置 suspended 标记，暂停尝试。 */
    val quotaExhausted: Boolean = false,
)
