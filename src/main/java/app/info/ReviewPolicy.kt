package app.info

/**
 * Decides whether the in-app-review prompt may be shown — a pure function of a
 * durable [Snapshot] plus "now".
 */
object ReviewPolicy {

    /**
     * Each value names the first gate that failed, in the order evaluate checks them.
     */
    enum class PromptDecision {
        TERMINATED,
        QUOTA,
        TOO_SOON,
        LAUNCHES,
        ACTIVE_DAYS,
        EVENTS,
        COOLDOWN,
        SAME_VERSION,
    }

    /**
     * The Long literal makes the product Long, so 180 days = 15,552,000,000 ms does not overflow
     * Int.
     */
    private fun daysToMillis(days: Int): Long = days * 86_400_000L

    /**
     * Leading major-version integer of [version] (`"1.244.11"` → 1).
     * Unparseable → 0.
     */
    fun majorVersion(version: String): Int =
        version.substringBefore('.').trim().toIntOrNull() ?: 0

    /**
     * Returns null if eligible, else the gate that first fails.
     */
    fun evaluate(
        snapshot: Snapshot,
        nowMs: Long,
        currentVersion: String,
        thresholds: Thresholds,
    ): PromptDecision? {
        val rated = snapshot.termination == Termination.RATED
        if (rated) {
            // A rating is revived only when its major is known (> 0), the current major is higher
            // and majorRevivalDays have passed. For example, rated on 1.x and now on 2.0 at least
            // 180 days later, the check moves on to the later gates.
            val bumped = snapshot.ratedMajor > 0 && majorVersion(currentVersion) > snapshot.ratedMajor
            // Once-per-major-version only — never nag one user repeatedly.
            if (!bumped || snapshot.ratedMs <= 0L ||
                nowMs - snapshot.ratedMs < daysToMillis(thresholds.majorRevivalDays)
            ) return PromptDecision.TERMINATED
        } else if (snapshot.termination != Termination.NONE) {
            // NEVER, or any other non-NONE state, is terminal.
            return PromptDecision.TERMINATED
        }

        // markRated leaves promptCount alone, so a revived rating still counts against this quota.
        if (snapshot.promptCount >= thresholds.maxPromptCount) return PromptDecision.QUOTA

        // Too early since the first launch (or no first launch stamped yet) to
        // ever have met the engagement bar — don't even consult the engagement
        // counters.
        if (snapshot.firstLaunchMs <= 0 ||
            nowMs - snapshot.firstLaunchMs < daysToMillis(thresholds.minInstallDays)
        ) return PromptDecision.TOO_SOON

        if (snapshot.launchCount < thresholds.minLaunchCount) return PromptDecision.LAUNCHES

        // Engagement: use the app over time, not just cold-start N times.
        if (snapshot.activeDays < thresholds.minActiveDays) return PromptDecision.ACTIVE_DAYS

        // Real meaningful engagement, not just open-the-app-N-times.
        if (snapshot.events < thresholds.minEvents) return PromptDecision.EVENTS

        // A lastPromptMs of 0 means never prompted, so there is no cooldown.
        if (snapshot.lastPromptMs > 0 &&
            nowMs - snapshot.lastPromptMs < daysToMillis(thresholds.cooldownDays)
        ) return PromptDecision.COOLDOWN

        // Never re-prompt the same version — a fresh release earns a fresh ask.
        if (currentVersion.isNotEmpty() && snapshot.lastPromptVersion == currentVersion)
            // An empty currentVersion skips this gate.
            return PromptDecision.SAME_VERSION

        // Null means every gate passed.
        return null
    }

    data class Snapshot(
        val firstLaunchMs: Long,
        val launchCount: Int,
        val activeDays: Int,
        val events: Int,
        val promptCount: Int,
        val lastPromptMs: Long,
        val lastPromptVersion: String,
        val termination: Termination,
        val ratedMs: Long,
        val ratedMajor: Int,
    )

    enum class Termination { NONE, RATED, NEVER }

    data class Thresholds(
        val minInstallDays: Int = 3,
        val minLaunchCount: Int = 8,
        val minActiveDays: Int = 3,
        val minEvents: Int = 5,
        val maxPromptCount: Int = 3,
        val cooldownDays: Int = 30,
        val majorRevivalDays: Int = 180,
    )
}
