/*
 * Resolves a place name from the device's last known position without requesting a fresh fix.
 * Consent, settings and permission gates run first; then the most accurate cached location across
 * enabled providers is reverse-geocoded.
 */
package ej.easyjoy.toolsoundtest.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import ej.easyjoy.toolsoundtest.account.AccountConfig
import com.hjq.permissions.XXPermissions
import remotedata.NmGeocode
import settings.AppSettings
import java.util.Locale

/** 按最近一次已知定位反查当前地点名。 */
object PlaceNameLookup {
    /**
     * Built on first use, so the geocode API setting is read once per process.
     */
    private val geocode by lazy {
        NmGeocode(AppSettings.instance.geocodeApi())
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(context: Context): Location? {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        var best: Location? = null
        // getProviders(true) lists only enabled providers; those with no cached fix, or that throw
        // SecurityException, are skipped.
        for (provider in lm.getProviders(true)) {
            val l = try {
                lm.getLastKnownLocation(provider)
            } catch (_: SecurityException) {
                null
            } ?: continue
            // A lower accuracy radius in metres is better, so a fix with 12 beats one with 40.
            if (best == null || l.accuracy < best.accuracy) best = l
        }
        return best
    }

    /** 取一次当前地点名；未同意隐私、未开启、未授权定位或无定位时返回 null。 */
    suspend fun currentPlaceName(context: Context): String? {
        if (!AccountConfig.privacyAccepted()) return null
        if (!AppSettings.locationEnabled()) return null
        if (!XXPermissions.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) return null
        val appContext = context.applicationContext
        val loc = lastKnownLocation(appContext) ?: return null
        val geo = geocode.reverse(loc.latitude, loc.longitude, Locale.getDefault())
        return geo?.toDisplayName()?.takeIf { it.isNotBlank() }
    }
}
