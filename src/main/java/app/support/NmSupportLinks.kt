package app.support

/**
 * Product-supplied external URLs and identifiers.
 */
data class NmSupportLinks(
    val manualUrl: String? = null,
    val moreAppsUrl: String? = null,
    val websiteUrl: String? = null,
    val shareUrl: String? = null,
    val qqGroupKey: String? = null,
    val email: String? = null,
)
