/*
 * init runs at startup with any context and wires the support modules in order. It sets the token
 * source first, then calls AppContainer.init with the app's package name and version name, then
 * NmAppSupport.initialize with the config. The privacy, access-token, accent and dark-mode lambdas
 * are passed rather than called by init. As a result, accessToken reaches AppContainer.instance
 * only when the support module invokes it.
 */
package ej.easyjoy.toolsoundtest.account

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import app.core.AppContainer
import app.info.ReviewPolicy
import app.support.Donation
import app.support.NmAppSupport
import app.support.NmAppSupportConfig
import app.support.NmSupportLinks
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.Tools

/** 启动时为支持模块（反馈、分享、评分、更新检查、缓存、打赏）装配配置。 */
object AppSupport {
    /** 本应用的对外链接（占位地址）。 */
    private val LINKS = NmSupportLinks(
        moreAppsUrl = "https://apps.vendor.example",
        websiteUrl = "https://www.vendor-site.example/",
        shareUrl = "https://www.vendor-site.example/noise-meter/",
        qqGroupKey = "YOUR_QQ_GROUP_KEY",
        email = "support@vendor-site.example",
    )
    private const val DONATION_URL = "https://www.vendor-site.example/donate/"

    fun init(context: Context) {
        // The application context is used, so nothing built here holds an activity.
        val app = context.applicationContext
        // The support module (feedback) takes the account session's access token; null when signed out.
        AppContainer.tokenSource = AccountManager.getSession().getTokenProvider()
        AppContainer.init(
            app,
            AppContainer.AppInfo(appSlug = app.packageName, versionName = Tools.getVersionName(app), channel = ""),
        )
        NmAppSupport.initialize(
            app,
            NmAppSupportConfig(
                versionCode = Tools.getVersionCode(app),
                links = LINKS,
                // 首次启动同意隐私后写入 "first" = 1。
                privacyAccepted = { DataShare.getValue("first") == 1 },
                accessToken = { AppContainer.instance.auth().fetchToken() },
                accent = { activity -> ContextCompat.getColor(activity, R.color.main_button_color) },
                isDark = ::isDark,
                reviewThresholds = ReviewPolicy.Thresholds(),
                officialAccount = null,
                donation = Donation(DONATION_URL),
            ),
        )
    }

    /**
     * Masks uiMode to its night bits. Only UI_MODE_NIGHT_YES counts as dark; an undefined night
     * mode is treated as light.
     */
    private fun isDark(activity: Activity): Boolean =
        activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
