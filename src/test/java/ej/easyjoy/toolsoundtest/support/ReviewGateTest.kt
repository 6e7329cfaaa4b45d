/*
 * Checks the rating prompt's gate. The first two tests seed the nm_app_review preferences and call
 * NmAppSupport.reviewIfEnabled, judging by the dialog it shows and the prompt_count it writes. The
 * third calls ReviewPolicy.evaluate directly on a snapshot of a user who already rated, across
 * version numbers and rating dates.
 */
package ej.easyjoy.toolsoundtest.support

import android.app.Activity
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.info.ReviewPolicy
import app.support.NmAppSupport
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.account.AppSupport
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The rating prompt's gate, as the main screen asks for it on start. */
@RunWith(RobolectricTestRunner::class)
class ReviewGateTest {
    private val scope = MainScope()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private val day = 86_400_000L

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun engagedUserIsAskedOnceThenCoolsDown() {
        DataShare.init(app)
        DataShare.putValue("first", 1)
        val review = app.getSharedPreferences("nm_app_review", Context.MODE_PRIVATE)
        // Seeds enough engagement to pass the gate: first launch ten days ago, 7 launches, 3
        // active days and 5 events.
        review.edit().putLong("first_launch_ms", System.currentTimeMillis() - 10 * day)
            .putInt("launch_count", 7).putInt("active_days", 3).putInt("events", 5).commit()
        AppSupport.init(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        NmAppSupport.reviewIfEnabled(activity, scope)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Showing the prompt records it, so prompt_count goes from 0 to 1.
        assertEquals(1, review.getInt("prompt_count", 0))
        dialog.dismiss()

        NmAppSupport.reviewIfEnabled(activity, scope)

        // No new dialog appears and the count stays 1, so the second call is held back by the
        // first prompt.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals(1, review.getInt("prompt_count", 0))
    }

    @Test
    fun newInstallIsNotAsked() {
        DataShare.init(app)
        DataShare.putValue("first", 1)
        AppSupport.init(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        NmAppSupport.reviewIfEnabled(activity, scope)

        // Without the seeded engagement the gate shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun ratedUserIsAskedAgainOnlyAfterMajorUpdate() {
        // now is 1000 days in milliseconds. The snapshot rated 200 days before it, under major
        // version 1.
        val now = 1_000 * day
        val rated = ReviewPolicy.Snapshot(
            firstLaunchMs = now - 400 * day, launchCount = 50, activeDays = 40, events = 90,
            promptCount = 1, lastPromptMs = now - 200 * day, lastPromptVersion = "1.4.0",
            termination = ReviewPolicy.Termination.RATED, ratedMs = now - 200 * day, ratedMajor = 1,
        )
        val thresholds = ReviewPolicy.Thresholds()

        // Version 1.9.0 has the same major as the rating, so the result is TERMINATED. Version
        // 2.0.0 is a new major and returns null, the case the test name calls being asked again.
        assertEquals(ReviewPolicy.PromptDecision.TERMINATED, ReviewPolicy.evaluate(rated, now, "1.9.0", thresholds))
        assertNull(ReviewPolicy.evaluate(rated, now, "2.0.0", thresholds))
        assertEquals(
            ReviewPolicy.PromptDecision.TERMINATED,
            ReviewPolicy.evaluate(rated.copy(ratedMs = now - 100 * day), now, "2.0.0", thresholds),
        )
    }
}
