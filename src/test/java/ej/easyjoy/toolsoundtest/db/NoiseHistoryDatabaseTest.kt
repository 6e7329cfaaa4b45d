package ej.easyjoy.toolsoundtest.db

import ej.easyjoy.toolsoundtest.vo.NoiseHistory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A test result is kept in the history table the way the app saves it, listed newest first and deleted. */
@RunWith(RobolectricTestRunner::class)
class NoiseHistoryDatabaseTest {
    private fun history(start: Long) = NoiseHistory(0, start, start + 5_000, 5_000, 80f, 40f, 60f, "", "")

    @Test
    fun historyIsSavedListedNewestFirstAndDeleted() = runBlocking {
        val dao = NoiseCheckerDatabase.get().getNoiseHistoryDao()
        val first = dao.addNoiseHistory(history(1_000))
        val second = dao.addNoiseHistory(history(2_000))
        val listed = dao.observeNoiseHistories().let { live ->
            var value: List<NoiseHistory>? = null
            live.observeForever { value = it }
            // Room runs the query on its own executor and posts the result to the main thread.
            repeat(200) {
                if (value == null || value!!.size < 2) {
                    Thread.sleep(10)
                    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
                }
            }
            value!!
        }
        assertEquals(listOf(second, first), listed.map { it.id })
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { dao.delete(dao.getNoiseHistory(second)!!) }
        assertNull(dao.getNoiseHistory(second))
    }
}
