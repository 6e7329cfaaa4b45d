/*
 * Reverse-geocodes coordinates through the API client and caches the results in a bounded LRU map.
 * The key is the language plus the coordinates rounded to two decimals. reverse checks the
 * coordinate range and builds the key. Then, under a mutex, it returns a cached hit or calls
 * fetch, storing only non-null results. fetch turns network and parsing failures into null but
 * rethrows cancellation.
 */
package remotedata

import app.net.ApiClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonObject
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CancellationException

class NmGeocode(
  private val api: ApiClient,
  private val cacheSize: Int = 64,
) {
  init {
    require(cacheSize > 0) { "cacheSize must be > 0, got $cacheSize" }
  }

  private val mutex = Mutex()
  private val cache: LinkedHashMap<String, NmGeoLocation> =
    object : LinkedHashMap<String, NmGeoLocation>(16, 0.75f, true) {
      override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, NmGeoLocation>): Boolean {
        return size > cacheSize
      }
    }

  private fun cacheKey(lat: Double, lng: Double, lang: String): String {
    // Locale.ROOT keeps a dot as the decimal separator. Rounding to two places makes 25.0331 and
    // 25.0349 share the key part 25.03.
    val latKey = String.format(Locale.ROOT, "%.2f", lat)
    val lngKey = String.format(Locale.ROOT, "%.2f", lng)
    return "$lang:$latKey,$lngKey"
  }

  private suspend fun fetch(lat: Double, lng: Double, lang: String): NmGeoLocation? {
    val raw =
      try {
        api.getWithQuery("/v1/geocode/reverse", mapOf("lat" to lat.toString(), "lng" to lng.toString(), "lang" to lang))
      } catch (e: CancellationException) {
        throw e
      } catch (_: Exception) {
        return null
      }
    return try {
      (raw as? JsonObject)?.let(NmGeoLocation::fromJson)
    } catch (e: CancellationException) {
      throw e
    } catch (_: Exception) {
      null
    }
  }

  suspend fun reverse(lat: Double, lng: Double, locale: Locale = Locale.getDefault()): NmGeoLocation? {
    if (lat !in -90.0..90.0 || lng !in -180.0..180.0) return null
    val lang = languageTag(locale)
    val key = cacheKey(lat, lng, lang)
    // The lock is held across the network call, so lookups run one at a time and a later caller
    // for the same key gets the cached result. Null results are not cached, so they are retried on
    // the next call.
    mutex.withLock {
      cache[key]?.let { return it }
      val geo = fetch(lat, lng, lang)
      if (geo != null) cache[key] = geo
      return geo
    }
  }

  companion object {
    /**
     * Maps a [Locale] to the language tag sent with geocode requests.
     * Chinese locales become zh-tw (TW, HK, MO) or zh-cn; others become lowercase "language-country".
     */
    fun languageTag(locale: Locale): String {
      if (locale.language == "zh") {
        return when (locale.country.uppercase(Locale.ROOT)) {
          "TW", "HK", "MO" -> "zh-tw"
          else -> "zh-cn"
        }
      }
      val locStr =
        if (locale.country.isNotEmpty()) "${locale.language}-${locale.country}" else locale.language
      return locStr.lowercase(Locale.ROOT)
    }
  }
}
