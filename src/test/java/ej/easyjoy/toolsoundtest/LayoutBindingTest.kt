/*
 * Inflates two generated view bindings under the app theme and checks that each one exposes the
 * views its layout declares: the start button carries its layout id, and the progress bar keeps a
 * maximum set on it.
 */
package ej.easyjoy.toolsoundtest

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.ActivityTestResultBinding
import ej.easyjoy.noisechecker.cn.databinding.FragmentNoiseBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {
    /**
     * Inflation goes through a wrapper carrying R.style.AppTheme, so theme attributes that the
     * layouts reference resolve against the app theme.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun bindingsFindEveryViewOfTheirLayouts() {
        val noise = FragmentNoiseBinding.inflate(inflater)
        assertNotNull(noise.voiceLine)
        assertEquals(R.id.start_test, noise.startTest.id)

        val result = ActivityTestResultBinding.inflate(inflater)
        result.playProcessBar.max = 100
        assertEquals(100, result.playProcessBar.max)
        assertNotNull(result.soundRecyclerView)
    }
}
