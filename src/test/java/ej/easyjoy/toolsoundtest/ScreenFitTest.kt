/*
 * At a 360×640 dp phone size, opens the main screen, the result screen, the older sign-in screen
 * and the settings centre, and asserts that the listed views are shown with a size and lie wholly
 * inside the window. When asked, assertInWindow first scrolls each view's parents to bring it on
 * screen, so views below the fold of a ScrollView still pass. Some tests also check visibility
 * states, and the calibration dialog's sign toggle, at this size.
 */
package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velteria.nm.account.ui.NmSignInActivity
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.account.AccountManager
import ej.easyjoy.toolsoundtest.user.UserSettingsActivity
import ej.easyjoy.toolsoundtest.user.UserSignInActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** At a phone's size, what a measurement, calibration, its result, the settings centre and the older sign-in are tapped and read through lies in the window. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ScreenFitTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Each view shows, with a size, inside the window; one in a ScrollView once scrolled to when [scroll]. */
    private fun assertInWindow(activity: Activity, scroll: Boolean, vararg ids: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val window = activity.window.decorView
        for (id in ids) {
            val view = activity.findViewById<View>(id)
            // With immediate set to true the request scrolls without animation, so the position
            // read next is final.
            if (scroll) view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            // The position is taken relative to the window and compared with the decor view's
            // width and height.
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue(activity.resources.getResourceEntryName(id), view.isShown && view.width > 0 && view.height > 0 &&
                at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height)
        }
    }

    @Test
    fun mainScreenShowsTheMeterWithoutScrolling() {
        TestServer.fresh()
        val main = Robolectric.buildActivity(SoundTestActivity::class.java).setup().get()
        assertInWindow(main, false, R.id.main_menu_button, R.id.main_user_button, R.id.start_test, R.id.file_start_test,
            R.id.history_button, R.id.value_view_1, R.id.value_view_3, R.id.time_text, R.id.max_value_view_1,
            R.id.min_value_view_3, R.id.image_cursor, R.id.voice_line)
        // The update tips stay hidden on this start.
        assertEquals(View.GONE, main.findViewById<View>(R.id.main_app_update_tips_view).visibility)
    }

    @Test
    fun resultScreenShowsLevelsBandsTimesPlaceAndPlayer() {
        // Only the average, a 5000 ms duration and a path that does not exist are passed; the
        // layout must still fit.
        val result = Robolectric.buildActivity(TestResultActivity::class.java, Intent(app, TestResultActivity::class.java)
            .putExtra("result_data_ave", 65.3f).putExtra("time_between", 5000L).putExtra("record_file_name", "/none.wav")).setup().get()
        assertInWindow(result, true, R.id.ave_result_view, R.id.max_result_view, R.id.min_result_view, R.id.sound_recycler_view,
            R.id.start_time_view, R.id.end_time_view, R.id.time_view, R.id.place_view, R.id.file_view, R.id.play_button,
            R.id.save_button)
        // All six band rows are laid out as children at this size, not just the ones that fit on
        // screen.
        assertEquals(6, result.findViewById<RecyclerView>(R.id.sound_recycler_view).childCount)
        // The record tips stay hidden on this screen.
        assertEquals(View.GONE, result.findViewById<View>(R.id.record_tips_view).visibility)
    }

    @Test
    fun olderSignInScreenShowsItsFormAndProviders() {
        val signIn = Robolectric.buildActivity(UserSignInActivity::class.java).setup().get()
        assertInWindow(signIn, true, R.id.back_view, R.id.account_view, R.id.password_view, R.id.sign_in_button,
            R.id.forget_password_button, R.id.sign_up_button, R.id.privacy_confirm_button, R.id.user_tips_view, R.id.qq_button,
            R.id.ali_button, R.id.gen_button)
    }

    @Test
    fun settingsCentreShowsTheAccountRowAndCalibrationShowsItsSign() {
        // Signing out first makes the settings centre show its signed-out state.
        runBlocking { if (AccountManager.isSignedIn()) AccountManager.signOut() }
        val main = Robolectric.buildActivity(SoundTestActivity::class.java).setup().get()
        main.findViewById<View>(R.id.main_user_button).performClick()
        // The settings screen is built from the intent the user button actually sent.
        val settings = Robolectric.buildActivity(UserSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val name = settings.findViewById<TextView>(R.id.user_name_view)
        // The name row shows the sign-in-or-up prompt once the account state has loaded.
        waitFor { name.text == settings.getString(R.string.account_sign_in_or_up) }
        assertFalse(settings.findViewById<View>(R.id.sign_out_button).isShown)
        val head = settings.findViewById<View>(R.id.head_group)
        // The name must sit inside head_group, so tapping anywhere on the head row reaches the
        // sign-in.
        assertTrue(views(head).contains(name))
        assertInWindow(settings, true, R.id.head_group, R.id.user_name_view, R.id.back_view, R.id.title_name_view)
        head.performClick()
        // A signed-out tap on the head row opens NmSignInActivity.
        assertEquals(NmSignInActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        main.findViewById<View>(R.id.main_menu_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.calibration_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sign = main.supportFragmentManager.fragments.first { it is NoiseCalibrationFragment }.requireView()
            .findViewById<ImageView>(R.id.value_change_view)
        // The sign is drawn as the view's background, not its image: add before the tap, reduce
        // after it.
        assertEquals(null, sign.drawable)
        assertEquals(R.drawable.noise_value_add_image_1, shadowOf(sign.background).createdFromResId)
        sign.performClick()
        assertEquals(R.drawable.noise_value_reduce_image_1, shadowOf(sign.background).createdFromResId)
    }
}
