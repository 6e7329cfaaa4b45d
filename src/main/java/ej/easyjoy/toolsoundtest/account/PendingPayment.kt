package ej.easyjoy.toolsoundtest.account

import android.content.Context
import checkout.CheckResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Tracks payments that might not be verified yet.
 *
 * The order id is kept here and rechecked after a short wait.
 * Delay steps: 10s, 1min, 3min. Each record expires after 24 hours.
 */
object PendingPayment {

    private const val PREFS = "nm_pending_payment"
    private const val KEY_ORDER = "order_id"
    private const val KEY_USER = "user_id"
    private const val KEY_SINCE = "since_ms"

    /**
     * Three checks after track, at about 10s, 70s and 250s.
     */
    private val RETRY_DELAYS_MS: LongArray = longArrayOf(10_000L, 60_000L, 180_000L)
    /**
     * 86,400,000 ms. A missing since_ms reads as 0 and so counts as expired.
     */
    private const val MAX_AGE_MS: Long = 24L * 60 * 60 * 1000

    /**
     * Volatile so resume and start see the latest job from any thread.
     */
    @Volatile
    private var job: Job? = null

    /* process-lifetime scope */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Store an order id for later recheck.
     *
     * It is bound to the current user. A different user clears it later.
     */
    fun track(context: Context, orderId: String) {
        // Without a signed-in user nothing is stored and no recheck starts.
        val user = AccountManager.getSession().userKey() ?: return
        // Only one record exists, so tracking a new order overwrites the previous one.
        prefs(context).edit()
            .putString(KEY_ORDER, orderId)
            .putString(KEY_USER, user)
            .putLong(KEY_SINCE, System.currentTimeMillis())
            .apply()
        start(context, RETRY_DELAYS_MS)
    }

    /** Resumes an unfinished recheck. */
    fun resume(context: Context) {
        if (job?.isActive == true) return  // one already running
        if (prefs(context).getString(KEY_ORDER, null) == null) return
        // A single immediate check. If it does not settle, the record waits for the next resume or
        // track.
        start(context, longArrayOf(0L))            // recheck right away
    }

    private fun start(context: Context, delays: LongArray) {
        // The coroutine can outlive the caller, so only the application context is captured.
        val app = context.applicationContext
        job?.cancel()   // a just-armed entry supersedes the in-flight one
        job = scope.launch {
            for (waitMs in delays) {
                delay(waitMs)
                if (checkOnce(app)) return@launch       // settled
            }
        }
    }

    /** Re-check the stored order once. Returns true when no further check is needed. */
    private suspend fun checkOnce(context: Context): Boolean {
        val p = prefs(context)
        val orderId = p.getString(KEY_ORDER, null) ?: return true
        // expired: drop the record
        if (System.currentTimeMillis() - p.getLong(KEY_SINCE, 0L) > MAX_AGE_MS) return clear(p)
        // signed out: keep the record for the next sign-in
        if (!AccountManager.isSignedIn()) return true
        // recorded for another user: drop it
        if (p.getString(KEY_USER, null) != AccountManager.getSession().userKey()) return clear(p)
        // After the last delay an unsettled record stays stored for resume.
        return when (val result = AccountManager.checkout.verify(orderId)) {
            is CheckResult.Verified -> false            // keep the record and check again after the next delay
            // a failure with an error is retried; one without drops the record
            is CheckResult.Failed -> if (result.error == null) clear(p) else false
            // any other result settles the order
            else -> clear(p)
        }
    }

    private fun clear(p: android.content.SharedPreferences): Boolean {
        // Wipes the whole prefs file: order, user and timestamp together.
        p.edit().clear().apply()
        return true
    }

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
