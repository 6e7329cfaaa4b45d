package app.info

import android.content.Context
import android.content.SharedPreferences

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every timestamp and day string here comes from nowMs, so the install age, active days and
 * cooldowns all follow that clock.
 */
class ReviewStore(context: Context, private val nowMs: () -> Long) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** Stamps the install date once, bumps the launch count and counts a new active day. */
    fun recordLaunch() {
        // Stamps the first-launch time if it is still missing.
        snapshot()
        // Uses the default time zone, so an active day turns over at local midnight. Locale.US
        // keeps the digits ASCII, so the string comparison below stays stable across locales.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(nowMs()))
        val e = prefs.edit().putInt(K_LAUNCH_COUNT, prefs.getInt(K_LAUNCH_COUNT, 0) + 1)
        // Repeat launches on one day count once: three launches today add 3 to launchCount but 1
        // to activeDays.
        if (prefs.getString(K_LAST_ACTIVE_DAY, null) != today) {
            e.putString(K_LAST_ACTIVE_DAY, today).putInt(K_ACTIVE_DAYS, prefs.getInt(K_ACTIVE_DAYS, 0) + 1)
        }
        e.apply()
    }

    /** Counts a completed meaningful action. */
    fun recordEvent() {
        prefs.edit().putInt(K_EVENTS, prefs.getInt(K_EVENTS, 0) + 1).apply()
    }

    /** A review was submitted — never ask this major again; a later major retries once
     *  [ReviewPolicy.Thresholds.majorRevivalDays] elapsed and the major actually advanced. */
    fun markRated(version: String) {
        // Leaves promptCount and the last-prompt fields untouched.
        prefs.edit().putString(K_TERMINATION, ReviewPolicy.Termination.RATED.name)
            .putLong(K_RATED_MS, nowMs()).putInt(K_RATED_MAJOR, ReviewPolicy.majorVersion(version)).apply()
    }

    /** The lifetime never-ask choice. Never revived. */
    fun markNever() {
        // The rated fields stay as they were. Any NEVER state returns TERMINATED regardless of
        // them.
        prefs.edit().putString(K_TERMINATION, ReviewPolicy.Termination.NEVER.name).apply()
    }

    /** Consumes one of the quota slots and starts the cooldown. */
    fun recordPrompt(version: String) {
        prefs.edit().putInt(K_PROMPT_COUNT, prefs.getInt(K_PROMPT_COUNT, 0) + 1)
            .putLong(K_LAST_PROMPT_MS, nowMs()).putString(K_LAST_PROMPT_VERSION, version).apply()
    }

    /** Point-in-time durable state for [ReviewPolicy]. */
    fun snapshot(): ReviewPolicy.Snapshot {
        // The first-launch stamp is written by whichever comes first, a launch or a read, and it
        // is never overwritten after that.
        if (!prefs.contains(K_FIRST_LAUNCH_MS)) {
            prefs.edit().putLong(K_FIRST_LAUNCH_MS, nowMs()).apply()
        }
        return ReviewPolicy.Snapshot(
            firstLaunchMs = prefs.getLong(K_FIRST_LAUNCH_MS, nowMs()),
            launchCount = prefs.getInt(K_LAUNCH_COUNT, 0),
            activeDays = prefs.getInt(K_ACTIVE_DAYS, 0),
            events = prefs.getInt(K_EVENTS, 0),
            promptCount = prefs.getInt(K_PROMPT_COUNT, 0),
            lastPromptMs = prefs.getLong(K_LAST_PROMPT_MS, 0),
            lastPromptVersion = prefs.getString(K_LAST_PROMPT_VERSION, "") ?: "",
            termination = runCatching {
                // A stored name that matches no constant falls back to NONE instead of throwing.
                ReviewPolicy.Termination.valueOf(
                    prefs.getString(K_TERMINATION, ReviewPolicy.Termination.NONE.name)!!,
                )
            }.getOrDefault(ReviewPolicy.Termination.NONE),
            ratedMs = prefs.getLong(K_RATED_MS, 0),
            ratedMajor = prefs.getInt(K_RATED_MAJOR, 0),
        )
    }

    private companion object {
        /**
         * These strings are the persisted schema. Renaming one drops the stored state for that
         * field.
         */
        const val NAME = "nm_app_review"
        const val K_FIRST_LAUNCH_MS = "first_launch_ms"
        const val K_LAUNCH_COUNT = "launch_count"
        const val K_ACTIVE_DAYS = "active_days"
        const val K_EVENTS = "events"
        const val K_LAST_ACTIVE_DAY = "last_active_day"
        const val K_PROMPT_COUNT = "prompt_count"
        const val K_LAST_PROMPT_MS = "last_prompt_ms"
        const val K_LAST_PROMPT_VERSION = "last_prompt_version"
        const val K_TERMINATION = "termination"
        const val K_RATED_MS = "rated_ms"
        const val K_RATED_MAJOR = "rated_major"
    }
}
