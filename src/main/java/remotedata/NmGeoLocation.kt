/*
 * Holds a reverse-geocoded place read from a JSON object, and builds a display name from its
 * country, admin area, city and localized name.
 */
package remotedata

import app.net.JsonParser
import kotlinx.serialization.json.JsonObject

data class NmGeoLocation(
  val localizedName: String?,
  val countryName: String?,
  val adminAreaName: String?,
  val cityName: String?,
  val latitude: Double?,
  val longitude: Double?,
) {
  fun toDisplayName(): String {
    // Insertion order is kept, so the parts go from broadest to most specific. Blank names and
    // repeats are skipped. For example, country "X", admin area "X" and city "Y" yield "X" then
    // "Y", because the repeated admin name is dropped.
    val parts = LinkedHashSet<String>()
    countryName?.takeIf { it.isNotBlank() }?.let(parts::add)
    adminAreaName?.takeIf { it.isNotBlank() && !parts.contains(it) }?.let(parts::add)
    cityName?.takeIf { it.isNotBlank() && !parts.contains(it) }?.let(parts::add)
    localizedName?.takeIf { it.isNotBlank() && !parts.contains(it) }?.let(parts::add)
    return parts.joinToString(separator = "")
  }

  companion object {
    /**
     * Each nested object (country, admin_area, city, geo) is optional, and a missing one leaves
     * its fields null. geo is looked up twice, once for each coordinate.
     */
    fun fromJson(data: JsonObject): NmGeoLocation {
      return NmGeoLocation(
        JsonParser.getString(data, "localized_name"),
        JsonParser.getObject(data, "country")?.let { JsonParser.getString(it, "name") },
        JsonParser.getObject(data, "admin_area")?.let { JsonParser.getString(it, "name") },
        JsonParser.getObject(data, "city")?.let { JsonParser.getString(it, "name") },
        JsonParser.getObject(data, "geo")?.let { JsonParser.getDouble(it, "latitude") },
        JsonParser.getObject(data, "geo")?.let { JsonParser.getDouble(it, "longitude") },
      )
    }
  }
}
