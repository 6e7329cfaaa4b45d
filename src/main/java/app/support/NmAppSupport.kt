package app.support

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.text.format.Formatter
import android.widget.Toast
import app.core.AppContainer
import app.info.AppUpdateInfo
import app.info.AppUpdateChecker
import app.info.FeedbackLauncher
import app.info.PromptDialogs
import app.info.RatePrompter
import com.velteria.nm.app.WebLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NmAppSupport {
    /**
     * These lateinit fields throw until initialize has run, so initialize must come before any
     * other call.
     */
    private lateinit var config: NmAppSupportConfig
    private lateinit var update: AppUpdateChecker
    private lateinit var review: RatePrompter
    private val defaultScope = MainScope()

    fun initialize(context: Context, config: NmAppSupportConfig) {
        this.config = config
        val container = AppContainer.instance
        update = AppUpdateChecker(
            api = container.api(),
            store = container.store(),
            appSlug = container.appInfo().appSlug,
            versionName = container.appInfo().versionName,
            buildNumber = config.versionCode,
            accessToken = config.accessToken,
        )
        review = RatePrompter(
            context = context.applicationContext,
            versionName = container.appInfo().versionName,
            channel = container.appInfo().channel,
            thresholds = config.reviewThresholds,
        )
    }

    fun reviewIfEnabled(activity: Activity, scope: CoroutineScope) {
        // Without privacy consent nothing is recorded and no prompt appears.
        if (!config.privacyAccepted()) return
        review.onExit()
        review.tryPromptRating(activity, getThemeId(activity)) {
            openFeedback(activity, scope)
        }
    }

    fun resetReview() {
        review.onLaunch()
    }

    /**
     * There is no privacy check here. The feedback path still applies its own check inside
     * openFeedback.
     */
    fun requestReview(activity: Activity, scope: CoroutineScope) {
        review.promptRating(activity, getThemeId(activity)) {
            openFeedback(activity, scope)
        }
    }

    fun autoCheckUpdate(activity: Activity, scope: CoroutineScope, onCheckDone: ((Boolean) -> Unit)?) {
        scope.launch {
            val info = fetchUpdateInfo()
            // The callback fires before any dialog and reports false when privacy is not accepted
            // or no update was returned.
            onCheckDone?.invoke(info != null)
            // The check is asynchronous, so the activity may be finishing by now. The auto day is
            // saved only when a dialog is actually about to be shown.
            if (info != null && !activity.isFinishing && update.shouldPrompt(info)) {
                update.saveLastAutoDay()
                updateDialog(activity, info)
            }
        }
    }

    fun checkUpdateNow(activity: Activity, scope: CoroutineScope, onCheckDone: ((Boolean) -> Unit)?) {
        scope.launch {
            val info = fetchUpdateInfo()
            // A manual check skips shouldPrompt, so any returned update is shown. A null result,
            // including one caused by missing privacy consent, shows the latest-version toast.
            when {
                info != null -> updateDialog(activity, info)
                else -> showToast(activity, R.string.update_latest)
            }
            // Unlike the auto check, the callback runs after the dialog or toast.
            onCheckDone?.invoke(info != null)
        }
    }

    fun clearCache(activity: Activity, scope: CoroutineScope) {
        scope.launch {
            // The cache is deleted on the IO dispatcher, and the toast is shown back on the caller
            // scope's dispatcher.
            val freed = withContext(Dispatchers.IO) {
                CacheCleaner.clearCache(activity.applicationContext)
            }
            // A size of zero or less shows the empty message.
            val msg = when {
                freed > 0L -> activity.getString(R.string.cache_cleared, Formatter.formatShortFileSize(activity, freed))
                else -> activity.getString(R.string.cache_empty)
            }
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This runs on the calling thread without switching dispatcher.
     */
    fun getCacheSize(context: Context): Long {
        return CacheCleaner.totalCacheSize(context)
    }

    /**
     * onDone runs on every path: directly when privacy is not accepted, and otherwise from the
     * finally block after a login failure, a launch or an exception.
     */
    fun openFeedback(activity: Activity, scope: CoroutineScope = defaultScope, onDone: (() -> Unit)? = null) {
        if (!config.privacyAccepted()) {
            onDone?.invoke()
            return
        }
        scope.launch {
            try {
                val container = AppContainer.instance
                // Any failure fetching the token is treated as no token and ends with the
                // login_failed toast, without opening feedback.
                val token = runCatching { container.auth().fetchToken() }.getOrNull()
                if (token == null) {
                    showToast(activity, R.string.login_failed)
                    return@launch
                }
                val url = FeedbackLauncher.buildUrl(
                    container.api().baseUrl,
                    container.appInfo().appSlug,
                    token,
                    container.appInfo().versionName,
                )
                FeedbackLauncher.launch(activity, url, token, getThemeId(activity))
            } finally {
                onDone?.invoke()
            }
        }
    }

    fun shareApp(activity: Activity) {
        // A missing link makes this call a silent no-op. The same applies to the other link
        // openers.
        val shareUrl = config.links.shareUrl ?: return
        val appName = getAppName(activity)
        val text = activity.getString(R.string.share_text, appName, shareUrl)
        val title = activity.getString(R.string.share_title)
        startActivitySafely(activity, IntentHelper.createShareChooser(text, title), R.string.share_failed)
    }

    fun openWebPage(activity: Activity) {
        val webPage = config.links.moreAppsUrl ?: return
        WebLauncher.open(
            activity = activity,
            title = activity.getString(R.string.web_page),
            url = webPage,
            safeId = getThemeId(activity),
            type = WebLauncher.OpenType.BROWSER,
        )
    }

    fun openSupportEmail(activity: Activity) {
        val email = config.links.email ?: return
        startActivitySafely(activity, IntentHelper.createEmailIntent(email), R.string.email_failed)
    }

    fun openSourceCode(activity: Activity) {
        val source = config.links.qqGroupKey ?: return
        val url = IntentHelper.buildQqGroupUrl(source)
        startActivitySafely(activity, IntentHelper.createViewIntent(url), R.string.open_source_failed)
    }

    fun openWebsite(activity: Activity) {
        val website = config.links.websiteUrl ?: return
        startActivitySafely(activity, IntentHelper.createViewIntent(website), R.string.open_failed)
    }

    fun showDonation(activity: Activity) {
        // Without donation data no dialog is shown.
        val qrcode = config.donation ?: return
        PromptDialogs.showConfirmDialog(
            activity = activity,
            title = activity.getString(R.string.donation_title),
            message = activity.getString(R.string.donation_message),
            confirm = activity.getString(R.string.donation_button),
            buttonColor = getThemeId(activity),
            dark = config.isDark(activity),
            onConfirm = { showDonationFallback(qrcode, activity) },
        )
    }

    private fun showDonationFallback(qrcode: Donation, activity: Activity) {
        val opened = qrcode.open(activity)
        if (!opened) {
            showToast(activity, R.string.donation_unavailable)
        }
    }

    private suspend fun fetchUpdateInfo(): AppUpdateInfo? {
        if (!config.privacyAccepted()) return null
        return update.check()
    }

    private fun updateDialog(activity: Activity, info: AppUpdateInfo) {
        PromptDialogs.update(
            activity = activity,
            info = info,
            buttonColor = getThemeId(activity),
            dark = config.isDark(activity),
        )
    }

    /**
     * Only ActivityNotFoundException becomes a toast. Any other exception propagates to the
     * caller.
     */
    private fun startActivitySafely(activity: Activity, intent: Intent, messageRes: Int) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(activity, messageRes)
        }
    }

    private fun showToast(activity: Activity, messageRes: Int) {
        Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show()
    }

    private fun getAppName(activity: Activity): String {
        val info = activity.applicationInfo
        return info.loadLabel(activity.packageManager).toString()
    }

    private fun getThemeId(activity: Activity): Int {
        return config.accent(activity)
    }
}
