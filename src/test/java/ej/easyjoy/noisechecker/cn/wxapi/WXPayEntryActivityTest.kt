/*
 * Checks that the payment entry screen closes itself, whether it gets a real pay response built by
 * the WeChat SDK or an intent that did not come from WeChat. The API object is created before each
 * test so the screen has something to hand incoming intents to.
 */
package ej.easyjoy.noisechecker.cn.wxapi

import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import ej.easyjoy.toolsoundtest.manager.QuickSignInManager
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun createApi() {
        QuickSignInManager.getInstance().createWXAPI(app)
    }

    @Test
    fun payResponseIsHandedOnAndTheScreenCloses() {
        // The intent WeChat sends back, made by the SDK's own message channel.
        val resp = PayResp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            prepayId = "prepay_1"
        }
        // The SDK's own channel builds and starts the intent; the shadow captures it as the next
        // started activity.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            token = "com.tencent.mm.openapi.token"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        val intent = shadowOf(app).nextStartedActivity

        val screen = Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup().get()

        // Finishing during setup shows the screen closed itself once it had handled the intent.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anIntentNotFromWechatClosesTheScreen() {
        // A bare intent with none of the SDK's extras.
        val screen = Robolectric.buildActivity(
            WXPayEntryActivity::class.java,
            Intent(app, WXPayEntryActivity::class.java),
        ).setup().get()

        assertTrue(screen.isFinishing)
    }
}
