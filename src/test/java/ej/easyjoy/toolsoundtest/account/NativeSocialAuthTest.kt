/*
 * Asks NativeSocialAuth for a QQ credential after initialising it with a bare activity. The
 * provider is unavailable here, so no credential comes back and the user sees the generic
 * login_failed toast instead.
 */
package ej.easyjoy.toolsoundtest.account

import android.app.Activity
import ej.easyjoy.noisechecker.cn.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NativeSocialAuthTest {
    @Test
    fun qqUnavailableReachesTheUserAsTheProvidersMessage() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        NativeSocialAuth.init(activity)

        // Returns null instead of throwing when the provider cannot run.
        val credential = NativeSocialAuth.providers.credential(activity, "qq")

        assertNull(credential)
        assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast())
    }
}
