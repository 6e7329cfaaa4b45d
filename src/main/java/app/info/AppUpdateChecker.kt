package app.info

import app.net.ApiClient
import app.net.ApiException
import app.storage.Store
import kotlinx.serialization.json.JsonObject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/**
 * Asks the server `GET /v1/apps/:slug/platforms/android/check-update` whether a
 * newer release exists for this app and returns the answer as an [AppUpdateInfo].
 * If the request can't be made or fails, this returns null.
 *
 * [check] resolves its own token through the injected [accessToken] callback;
 * a failing read or an empty token means a tokenless call. If the call made
 * with a token comes back unauthorized, it retries exactly once tokenless.
 *
 * The per-day auto-prompt de-dup (`shouldPrompt` / `saveLastAutoDay`) is
 * backed by the durable [Store].
 */
class AppUpdateChecker(
    private val api: ApiClient,
    private val store: Store,
    private val appSlug: String,
    private val versionName: String,
    private val buildNumber: Long,
    private val accessToken: suspend () -> String?,
    private val today: () -> String = { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) },
) {
    private companion object {
        /** Last calendar day (`yyyy-MM-dd`) a soft auto-prompt was shown. */
        private const val PREF_KEY_LAST_AUTO_DAY = "nm_app_update_last_auto_day_v1"
    }

    private suspend fun fetch(token: String?): JsonObject? {
        val path = "/v1/apps/$appSlug/platforms/android/check-update"
        val query = mapOf(
            "current_version" to versionName,
            "current_build" to buildNumber.toString(),
        )
        // Any other response type becomes null, and check then returns null.
        return api.getWithQuery(path, query, token) as? JsonObject
    }

    /** Returns an [AppUpdateInfo] when there is a release newer than ours, else null. */
    suspend fun check(): AppUpdateInfo? {
        try {
            // A throwing token read becomes a tokenless check.
            val rawToken = try {
                accessToken()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // An empty token is treated the same as no token.
            val token = rawToken?.takeIf { it.isNotEmpty() }
            val json = try {
                fetch(token)
            } catch (e: ApiException) {
                // Signed-in but unauthorized: retry once tokenless; any non-auth
                // failure, or a missing token, goes to the outer catch.
                if (token == null || !e.isUnauthorized) throw e
                // Only one retry is made. A failure here goes to the outer catch and yields null.
                fetch(null)
            }
            // A parsed answer that is not available is reported as null.
            return json?.let { AppUpdateInfo.parse(it) }?.takeIf { it.isAvailable }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Records that a soft auto-prompt was just shown. Persists durably so the
     * per-day de-dup survives process death — a fresh launch on a later day
     * prompts again, but a relaunch on the same day does not.
     */
    fun saveLastAutoDay() {
        // A failed write is swallowed, so the same day may prompt again.
        runCatching { store.put(PREF_KEY_LAST_AUTO_DAY, today()) }
    }

    /**
     * Whether [info] should be presented automatically on launch. Forced
     * updates always prompt; a soft update prompts at most once per calendar
     * day, surviving process death via the durable [Store].
     */
    fun shouldPrompt(info: AppUpdateInfo): Boolean {
        if (info.forceUpdate) return true
        // A failed read yields null, which never equals today, so the prompt is shown.
        val lastDay = runCatching { store.get(PREF_KEY_LAST_AUTO_DAY) }.getOrNull()
        // Plain string equality means any other day prompts, including an earlier one if the clock
        // moved back.
        return lastDay != today()
    }
}
