/*
 * Covers buying VIP through the screens and what a paid order changes, with a fresh billing server
 * per test. signIn starts a WeChat session under a unique id and refreshes the account, and
 * signOut ends the session. Orders go through AccountManager.checkout on the wechat channel, which
 * creates an order the test environment cannot pay. Tests that need VIP mark that order paid with
 * BillingEndpoints.markPaid and then call syncVip so the perk reaches SubscribeRepo and the
 * screens. Dates are compared as yyyy-MM-dd strings from day.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.account.Auth
import app.payment.ProviderMessages
import checkout.CheckResult
import ej.easyjoy.common.newAd.AdListener
import ej.easyjoy.common.newAd.AdManager
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.TestServer
import ej.easyjoy.toolsoundtest.account.AccountManager
import ej.easyjoy.toolsoundtest.repo.SubscribeRepo
import ej.easyjoy.toolsoundtest.waitFor
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import social.SocialProvider
import standin.BillingEndpoints
import standin.StandInServer
import java.text.SimpleDateFormat

/** Buying VIP from the VIP screen, its perks, and the subscription reminders of the settings screen. */
@RunWith(RobolectricTestRunner::class)
class VipJourneyTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer
    /**
     * Current user id, used as the key for the SubscribeRepo lookups.
     */
    private lateinit var userId: String

    @Before
    fun signIn() {
        server = TestServer.fresh()
        AccountManager.init(app)
        runBlocking {
            Auth.session.signIn(SocialProvider.Wechat("vip-${System.nanoTime()}"))
            // Stores the profile row the goods rows belong to, as the settings screen does on resume.
            AccountManager.refresh()
        }
        userId = AccountManager.getSession().getCurrentUserId()!!
    }

    @After
    fun signOut() {
        runBlocking { AccountManager.signOut() }
    }

    @Test
    fun buyingFromTheVipScreenLeavesTheOrderUnpaid() {
        val screen = Robolectric.buildActivity(UserVipActivity::class.java).setup().get()
        val goodsList = screen.binding.goodsRecyclerView
        // The goods list loads asynchronously; clicking before a row exists would find nothing to
        // click.
        waitFor { goodsList.childCount > 0 }

        goodsList.getChildAt(0).performClick()
        idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("pay") as PayDialogFragment
        // Counting orders before the click lets drop below isolate the one this click made; single
        // fails on none or several.
        val ordersBefore = BillingEndpoints.orderIds(server).size
        dialog.binding.wechatPayButton.performClick()
        // No WeChat app here: the order is made, the channel can't pay it.
        val unavailable = ProviderMessages.getProviderName(app, "wechat")
        // The expected toast is whatever ProviderMessages.getProviderName returns for wechat.
        waitFor { ShadowToast.getTextOfLatestToast() == unavailable }

        val orderId = BillingEndpoints.orderIds(server).drop(ordersBefore).single()
        // The order verifies, but while unpaid syncVip returns false, the user is not VIP and no
        // goods row is stored.
        assertEquals(CheckResult.Verified, runBlocking { AccountManager.checkout.verify(orderId) })
        assertEquals(false, runBlocking { AccountManager.syncVip() })
        assertFalse(AccountManager.isVip())
        assertTrue(runBlocking { SubscribeRepo.get().getUserGoodsByToken(userId) }.isEmpty())
    }

    @Test
    fun anOrderTheTestMarksPaidMakesTheUserVipAndHidesShownAds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Sets up the ad SDK so a native ad fills the container; one child is expected before the
        // purchase.
        AdManager.getInstance().initGMAdSdk(app, "gm-app", "qq-app")
        idle()
        val adContainer = LinearLayout(activity).also { activity.setContentView(it) }
        AdManager.getInstance().showGMNativeAd(activity, adContainer, "native-slot", AdListener())
        idle()
        assertEquals(1, adContainer.childCount)
        val orderId = order(activity)

        // The paid mark on the server is what syncVip picks up, so it returns true.
        BillingEndpoints.markPaid(server, orderId)
        assertEquals(true, runBlocking { AccountManager.syncVip() })
        // Idles so main-thread reactions to the VIP change, such as removing the shown ad, run
        // before the asserts.
        idle()

        assertTrue(AccountManager.isVip())
        assertEquals(0, adContainer.childCount)
        val row = runBlocking { SubscribeRepo.get().getUserGoodsByTokenAndId(userId, 15) }!!
        // The paid period is expected to end 31 days from now, compared by calendar day.
        val end = day(System.currentTimeMillis() + 31 * DAY_MS)
        assertEquals(end, row.effictEndTime)
        val settings = Robolectric.buildActivity(UserSettingsActivity::class.java).setup().get()
        // The settings screen loads asynchronously; the test waits for a text ending in ~ and the
        // end date.
        waitFor { texts(settings.window.decorView).any { it.endsWith("~$end") } }
        // No reminder a month before the end.
        assertNull(settings.supportFragmentManager.findFragmentByTag("subscribe"))
    }

    @Test
    fun adHideSwitchIsForVipOnly() {
        val settings = Robolectric.buildActivity(UserSettingsActivity::class.java).setup().get()
        // The refresh that onResume starts reads the perks before the order is paid; it must end
        // first, or it saves them after the sync below.
        waitFor { settings.lifecycleScope.coroutineContext.job.children.none() }

        settings.binding.settingsAdHideView.performClick()
        idle()
        assertNotNull(settings.supportFragmentManager.findFragmentByTag("ad"))
        settings.binding.adHideCheck.isChecked = true
        // Not yet VIP: checking the box is reverted and no ad_hide_state is stored.
        assertFalse(settings.binding.adHideCheck.isChecked)
        assertFalse(DataShare.getBooleanValue("ad_hide_state", false))

        BillingEndpoints.markPaid(server, order(settings))
        runBlocking { AccountManager.syncVip() }
        // The VIP badge marks that the screen has seen the sync, after which the switch reads as
        // on.
        waitFor { settings.binding.vipTipsImageView.visibility == View.VISIBLE }
        assertTrue(settings.binding.adHideCheck.isChecked)
        settings.binding.settingsAdHideView.performClick()
        assertFalse(settings.binding.adHideCheck.isChecked)
        // The default of true means this passes only if false was actually stored by the click.
        assertFalse(DataShare.getBooleanValue("ad_hide_state", true))
    }

    /** Pays an order whose VIP time began 29 days before [now] and ends two days after it. */
    private fun vipEndingInTwoDays(now: Long) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A start 29 days back and an end 2 days ahead put the end inside the last three days the
        // reminder tests target.
        BillingEndpoints.markPaid(server, order(activity), now - 29 * DAY_MS, now + 2 * DAY_MS)
        runBlocking { AccountManager.syncVip() }
    }

    @Test
    fun reminderShowsOnceADayInTheLastThreeDays() {
        val now = System.currentTimeMillis()
        vipEndingInTwoDays(now)

        val first = Robolectric.buildActivity(UserSettingsActivity::class.java).setup().get()
        waitFor { first.supportFragmentManager.findFragmentByTag("subscribe") != null }
        // The first display records today's date under subscribe_tips_time_key. A second screen
        // built the same day must not show the dialog.
        assertEquals(day(now), DataShare.getString("subscribe_tips_time_key", ""))

        val again = Robolectric.buildActivity(UserSettingsActivity::class.java).setup().get()
        // Waits for the badge as proof the screen has loaded, since an absent fragment alone would
        // pass before loading.
        waitFor { again.binding.vipTipsImageView.visibility == View.VISIBLE }
        assertNull(again.supportFragmentManager.findFragmentByTag("subscribe"))
    }

    @Test
    fun reminderSwitchedOffIsNotShown() {
        val now = System.currentTimeMillis()
        vipEndingInTwoDays(now)
        // Setting this flag to true is expected to switch the reminder off.
        DataShare.putValue("subscribe_tips_state", true)

        val settings = Robolectric.buildActivity(UserSettingsActivity::class.java).setup().get()
        waitFor { settings.binding.vipTipsImageView.visibility == View.VISIBLE }

        assertNull(settings.supportFragmentManager.findFragmentByTag("subscribe"))
    }

    @Test
    fun payResultShowsTheStatePassedToIt() {
        val paid = Robolectric.buildActivity(
            PayResultActivity::class.java,
            Intent(app, PayResultActivity::class.java).putExtra("user_pay_state_key", true),
        ).setup().get()
        // Built without the extra, so the screen must show the failed state.
        val unpaid = Robolectric.buildActivity(PayResultActivity::class.java).setup().get()

        assertEquals("支付成功！", paid.binding.resultStateTextView.text.toString())
        assertEquals("支付失败！", unpaid.binding.resultStateTextView.text.toString())
    }

    /** An order for the VIP goods, left unpaid at the billing service (no WeChat app here). */
    private fun order(activity: Activity): String {
        // Same before/after count as in buyingFromTheVipScreenLeavesTheOrderUnpaid, reading the
        // new order id from the server.
        val before = BillingEndpoints.orderIds(server).size
        runBlocking { AccountManager.checkout.pay(activity, "vipsub", "wechat") { true } }
        return BillingEndpoints.orderIds(server).drop(before).single()
    }

    /**
     * Formats with the default time zone and locale, the same for every call within a test.
     */
    private fun day(millis: Long) = SimpleDateFormat("yyyy-MM-dd").format(millis)

    /**
     * Runs everything queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Collects the text of every TextView depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms. As a Long, 31 * DAY_MS (2,678,400,000) does not
         * overflow Int's 2,147,483,647.
         */
        const val DAY_MS = 24L * 60 * 60 * 1000
    }
}
