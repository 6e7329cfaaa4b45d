/*
 * Exercises the ad facade under Robolectric. Each test resets the ad SDKs, initialises DataShare
 * and builds a FragmentActivity. Most tests then initialise the SDKs and idle the main looper
 * before asking for an ad in a fresh container. An Events listener records the callbacks in order,
 * so each test compares the exact sequence it expects. The cases cover native, banner and splash
 * ads, hiding ads, requests before initialisation, the hidden-ads flag, and the exit dialog when
 * its ad has no fill.
 */
package ej.easyjoy.common.newAd

import android.app.Activity
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ej.easyjoy.common.R
import ej.easyjoy.common.base.ExitDialogFragment
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.resetAdSdks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned in setUp before every test.
     */
    private lateinit var activity: Activity

    /** Records what the facade reports to the caller. */
    private class Events : AdListener() {
        /**
         * Keeps the order of the callbacks; an error entry carries its message text.
         */
        val seen = mutableListOf<String>()
        override fun adLoad() { seen += "load" }
        override fun adShow() { seen += "show" }
        override fun adClose() { seen += "close" }
        override fun adError(error: String?) { seen += "error:$error" }
    }

    @Before
    fun setUp() {
        // AdManager is reached through a shared instance, so the SDK state is reset first to stop
        // one test's initialisation leaking into the next.
        resetAdSdks()
        DataShare.init(app)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Setting the layout as the content view attaches it to the window before an ad is placed in
     * it.
     */
    private fun container(): LinearLayout =
        LinearLayout(activity).also { activity.setContentView(it) }

    /**
     * Runs every task queued on the main looper, which is where initialisation and the ad
     * callbacks are delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun nativeAdShowsPlaceholderOnceInitialised() {
        AdManager.getInstance().initGMAdSdk(app, "gm-app", "qq-app")
        // Idling lets initialisation finish before the request; the no-fill test further down
        // skips this step on purpose.
        idle()
        val container = container()
        val events = Events()

        val handle = AdManager.getInstance().showGMNativeAd(activity, container, "native-slot", events)
        idle()

        assertNotNull(handle)
        // Once loaded, the ad is a TextView reading "Ad" and is the container's first child.
        assertEquals("Ad", (container.getChildAt(0) as TextView).text.toString())
        assertEquals(listOf("load", "show"), events.seen)
    }

    @Test
    fun hideShownAdsDestroysShownAds() {
        AdManager.getInstance().initGMAdSdk(app, "gm-app", "qq-app")
        idle()
        val layout = container()
        // Each network gets its own child container inside one content layout, so each can be
        // checked separately.
        val gm = LinearLayout(activity).also { layout.addView(it) }
        val qq = LinearLayout(activity).also { layout.addView(it) }
        AdManager.getInstance().showGMNativeAd(activity, gm, "native-slot", Events())
        AdManager.getInstance().showQQNativeAd(activity, qq, "qq-slot", Events())
        idle()
        assertEquals(1, gm.childCount)
        assertEquals(1, qq.childCount)

        // A single call has to empty both networks' containers.
        AdManager.instance.hideShownAds()
        idle()

        assertEquals(0, gm.childCount)
        assertEquals(0, qq.childCount)
    }

    @Test
    fun requestBeforeInitReportsErrorToListener() {
        val events = Events()

        // No init in this test: the error is asserted without idling, so the listener must be
        // called during the request itself.
        val handle = AdManager.getInstance().showGMBannerAd(activity, container(), "banner-slot", events)

        assertNull(handle)
        assertEquals(listOf("error:ads not initialised"), events.seen)
    }

    @Test
    fun nativeRequestReachesChosenNetworkAndItsErrorComesBack() {
        // GDT counts as ready while its SDK is still starting, so the request goes out to the
        // network, whose SDK has no ad for it yet.
        AdManager.getInstance().initGMAdSdk(app, "gm-app", "qq-app")
        val container = container()
        val events = Events()

        val handle = AdManager.getInstance().showQQNativeAd(activity, container, "qq-slot", events)
        idle()

        assertNotNull(handle)
        // Only the error is reported; neither load nor show comes before it.
        assertEquals(listOf("error:no fill"), events.seen)
    }

    @Test
    fun splashAdClosesAfterShowing() {
        AdManager.getInstance().initGMAdSdk(app, "gm-app", "qq-app")
        idle()
        val container = container()
        val events = Events()

        AdManager.getInstance().showGMSplashAd(activity, container, "splash-slot", events)
        idle()
        assertEquals(listOf("load", "show"), events.seen)
        assertEquals("Ad", (container.getChildAt(0) as TextView).text.toString())

        // Advances the looper clock by five seconds so that the splash's timed close can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf("load", "show", "close"), events.seen)
    }

    @Test
    fun hiddenAdsAreNotRequested() {
        AdManager.getInstance().initGMAdSdk(app, "gm-app", "qq-app")
        idle()
        // The flag is set after initialisation, so the refusal comes from it and not from a
        // missing init.
        DataShare.putValue("ad_hide_state", true)
        val container = container()
        val events = Events()

        AdManager.getInstance().showGMBannerAd(activity, container, "banner-slot", events)
        idle()

        assertEquals(listOf("error:ads hidden"), events.seen)
        assertEquals(0, container.childCount)
        // The auditing entry point also has to refuse while ads are hidden.
        assertFalse(AdManager.getInstance().showAdForAuditing(activity))
    }

    @Test
    fun exitDialogExitsWhenItsAdHasNoFill() {
        var exited = false
        // No SDK is initialised here, so the dialog's native ad cannot fill.
        val dialog = ExitDialogFragment()
        dialog.setNativeAdId("exit-native-slot")
        dialog.setOnConfirmListener(object : ExitDialogFragment.OnConfirmListener {
            override fun onConfirm() { exited = true }
        })
        dialog.show((activity as FragmentActivity).supportFragmentManager, "")
        idle()
        val view = dialog.requireView()
        // With no fill, the ad area stays hidden.
        assertEquals(android.view.View.GONE, view.findViewById<LinearLayout>(R.id.exit_ad_container).visibility)

        view.findViewById<TextView>(R.id.exit_confirm_button).performClick()
        idle()

        // Confirming must still exit even though the ad failed.
        assertTrue(exited)
    }
}
