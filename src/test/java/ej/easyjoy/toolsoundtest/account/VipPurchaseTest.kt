/*
 * Buys VIP against StandInServer's billing endpoints. Setup wires Pay, Vip and Checkout with a
 * random user token and a registry whose WeChat provider cannot pay here. buyFirstGoods starts a
 * WeChat payment for the first catalogue goods and finds the new order by comparing the server's
 * order ids before and after. The tests then verify that order either as left unpaid or after
 * marking it paid.
 */
package ej.easyjoy.toolsoundtest.account

import ej.easyjoy.toolsoundtest.TestServer
import android.app.Activity
import app.payment.AlipayProvider
import app.payment.ProviderRegistry
import app.payment.WechatProvider
import billing.Checkout
import billing.Pay
import billing.Vip
import checkout.CheckResult
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import ej.easyjoy.toolsoundtest.manager.QuickSignInManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import settings.AppSettings
import standin.BillingEndpoints
import standin.StandInServer

/** Buying VIP from the catalogue against the stand-in billing service. */
@RunWith(RobolectricTestRunner::class)
class VipPurchaseTest {
    private lateinit var server: StandInServer
    private lateinit var activity: Activity
    private lateinit var pay: Pay
    private lateinit var vip: Vip
    private lateinit var checkout: Checkout
    /**
     * Counts Checkout's success callback. An unpaid order must leave it at 0, and a paid one must
     * raise it to exactly 1.
     */
    private var billingSuccesses = 0

    @Before
    fun setUp() {
        server = TestServer.fresh()
        AppSettings.instance.pointAt(server.baseUrl())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The server outlives the test: a token of its own keeps other tests' paid orders out of its perks.
        val token = "token-" + java.util.UUID.randomUUID()
        // Token and device id are lambdas, read when Pay needs them.
        pay = Pay("app", "noisechecker", { token }, { "device-1" })
        vip = Vip(pay, null, null, "noisechecker") { "user-1" }
        val wechat = WechatProvider(
            WXAPIFactory.createWXAPI(activity, QuickSignInManager.WX_APP_ID, true),
            QuickSignInManager.WX_APP_ID,
        )
        // The second provider slot is left null. Only WeChat and Alipay are given.
        val providers = ProviderRegistry(wechat, null, AlipayProvider())
        checkout = Checkout(pay, providers.compositeProvider) { billingSuccesses++ }
    }


    private fun buyFirstGoods(): String = runBlocking {
        // first() throws if the catalogue offers no VIP goods.
        val goods = CatalogGoods.vipGoods(pay.unionWatch()).first()
        val before = BillingEndpoints.orderIds(server)
        // No WeChat app here: the channel can't pay, the order stays with the service.
        val result = checkout.pay(activity, goods.identify!!, "wechat") { true }
        // Unknown is the expected outcome when the channel cannot complete and the order stays
        // open on the server.
        assertEquals(Checkout.Result.Unknown, result)
        (BillingEndpoints.orderIds(server) - before.toSet()).single()
    }

    @Test
    fun payingWithTheStandInLeavesTheOrderUnpaidAndNoPerks() = runBlocking {
        val orderId = buyFirstGoods()

        // Verified with no success callback and no perks means the order exists but is unpaid.
        assertEquals(CheckResult.Verified, checkout.verify(orderId))
        assertEquals(0, billingSuccesses)
        assertTrue(vip.fetchPerks()!!.isEmpty())
        assertFalse(vip.hasPerk("vipsub"))
    }

    @Test
    fun anOrderTheTestMarksPaidGrantsTheVipPerk() = runBlocking {
        val orderId = buyFirstGoods()
        BillingEndpoints.markPaid(server, orderId)

        assertEquals(CheckResult.Paid, checkout.verify(orderId))
        assertEquals(1, billingSuccesses)
        // Exactly one perk record is expected, for sku vipsub, expiring in the future.
        val record = vip.fetchPerks()!!.single()
        assertEquals("vipsub", record.sku())
        assertTrue(record.expiresAt() > System.currentTimeMillis())
        assertTrue(vip.hasPerk("vipsub"))
    }
}
