/*
 * Checks cache size and clearing through NmAppSupport after DataShare.init and AppSupport.init,
 * called in that order. fillCache puts 3,500 bytes in the cache folder, part of it in a subfolder.
 * Clearing runs on a MainScope that tearDown cancels.
 */
package ej.easyjoy.toolsoundtest.support

import android.app.Activity
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.support.NmAppSupport
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.account.AppSupport
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Cache size and clearing through the support module as AppSupport.init sets it up. */
@RunWith(RobolectricTestRunner::class)
class CacheSizeTest {
    private val scope = MainScope()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = scope.cancel()

    private fun fillCache(): List<File> {
        val nested = File(app.cacheDir, "images").apply { mkdirs() }
        // 1000 bytes at the top level plus 2500 in images/ gives 3500, so a total of 3500 shows
        // that subfolders are counted.
        return listOf(File(app.cacheDir, "a.bin") to 1000, File(nested, "b.bin") to 2500).map { (file, size) ->
            file.writeBytes(ByteArray(size))
            file
        }
    }

    @Test
    fun cacheSizeLeavesFilesInPlace() {
        DataShare.init(app)
        AppSupport.init(app)
        val files = fillCache()

        assertEquals(3500L, NmAppSupport.getCacheSize(app))

        assertTrue(files.all { it.exists() })
        // Measuring twice with the files still present shows that getCacheSize only reads.
        assertEquals(3500L, NmAppSupport.getCacheSize(app))
    }

    @Test
    fun clearCacheDeletesTheFiles() {
        DataShare.init(app)
        AppSupport.init(app)
        val files = fillCache()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        NmAppSupport.clearCache(activity, scope)
        // clearCache finishes asynchronously and ends with a toast. The loop runs the main looper
        // for up to five seconds waiting for it.
        val end = System.currentTimeMillis() + 5000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertFalse(files.any { it.exists() })
        // The files go, but the cache folder itself must remain.
        assertTrue(app.cacheDir.exists())
        assertEquals(0L, NmAppSupport.getCacheSize(app))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cleared "))
    }
}
