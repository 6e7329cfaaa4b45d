/*
 * Reverse-geocodes through NmGeocode built on AppSettings' geocode API, against StandInServer.
 * setUp's fresh() empties the recorded requests, so the test can count them. It checks the place
 * name, the lang parameter derived from the locale, and that a second nearby lookup is served from
 * the cache.
 */
package ej.easyjoy.toolsoundtest.support

import ej.easyjoy.toolsoundtest.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remotedata.NmGeocode
import settings.AppSettings
import standin.StandInServer
import java.util.Locale

/** Reverse geocoding through the app API client the settings place gives. */
@RunWith(RobolectricTestRunner::class)
class PlaceLookupTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = TestServer.fresh()
        AppSettings.instance.pointAt(server.baseUrl())
    }


    @Test
    fun reverseGeocodeNamesTheNearestPlace() = runBlocking {
        val geocode = NmGeocode(AppSettings.instance.geocodeApi())

        val place = geocode.reverse(31.19, 121.44, Locale.SIMPLIFIED_CHINESE)

        assertEquals("中国上海市", place?.toDisplayName())
        // single() shows the first lookup made exactly one request, with lang taken from
        // SIMPLIFIED_CHINESE.
        assertEquals("zh-cn", server.received.single().query["lang"])
        // A second lookup nearby is answered from the cache.
        assertEquals("中国上海市", geocode.reverse(31.191, 121.441, Locale.SIMPLIFIED_CHINESE)?.toDisplayName())
        // The point 0.001° away caused no second request.
        assertEquals(1, server.received.size)
    }
}
