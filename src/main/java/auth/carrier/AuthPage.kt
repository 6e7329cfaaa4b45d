package auth.carrier

/**
 * 授权页文案与链接（由宿主按当前语言构建，交给 [CarrierProvider.authenticate]）。
 */
data class AuthPage(
    /** SDK 语言码：zh-Hans / zh-Hant / en。 */
    val language: String,
    val isDark: Boolean,
    val loginButtonText: String,
    val otherButtonText: String,
    val loadingText: String,
    val checkTipText: String,
    /** 含 {carrier}、{terms}、{privacy} 占位的条款句。 */
    val privacyTemplate: String,
    val termsName: String,
    val termsUrl: String,
    val privacyName: String,
    val privacyUrl: String,
)
