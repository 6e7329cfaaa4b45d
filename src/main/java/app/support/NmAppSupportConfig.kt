/*
 * Holds the host app's support settings; privacy acceptance, access token, accent and dark mode
 * are callbacks, read only when invoked.
 */
package app.support

import android.app.Activity
import app.info.ReviewPolicy

data class NmAppSupportConfig(
    val versionCode: Long,
    val links: NmSupportLinks,
    val privacyAccepted: () -> Boolean,
    val accessToken: suspend () -> String?,
    val accent: (Activity) -> Int,
    val isDark: (Activity) -> Boolean,
    val reviewThresholds: ReviewPolicy.Thresholds,
    val officialAccount: OfficialAccountCheck?,
    /** What the donation dialog opens; null shows no dialog. */
    val donation: Donation?,
)
