/*
 * Wraps the China Mobile one-click login SDK (`GenAuthnHelper`) behind `CarrierProvider` as
 * suspend calls that turn SDK listener callbacks into `AuthResult` or `PrepareResult`. `prepare`
 * pre-fetches the number through `getPhoneInfo`. `authenticate` builds an `AuthPageBuilder` from
 * the page and a style, installs its theme config, then waits on `loginAuth`. Authentication
 * results are resumed on the main thread through `mainHandler`, and only while the continuation is
 * still active. `warmUp` posts a teardown that closes the SDK page, deletes the theme config and
 * clears the `authSession` that `authenticate` stored. The companion objects build the default
 * page texts, the style and the SDK language tag from resources and the locale.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import auth.carrier.AuthPage
import auth.carrier.AuthResult
import auth.carrier.AuthStatus
import auth.carrier.CarrierProvider
import auth.carrier.PrepareResult
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.cmic.gen.sdk.auth.GenTokenListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.util.Locale
import kotlin.coroutines.resume

/**
 * 中国移动一键登录 (`cmcc_passport`) 的 [CarrierProvider] 实现。
 *
 * @param appId 传给 SDK `loginAuth`/`getPhoneInfo` 的应用 ID。
 * @param appKey 传给 SDK `loginAuth`/`getPhoneInfo` 的应用密钥。
 * @param styleFactory 每次 [authenticate] 时按当前 Activity 构建授权页样式。
 */
class CmccAuthProvider(
    private val appId: String,
    private val appKey: String,
    private val styleFactory: (Context) -> NmCarrierCmccStyle,
) : CarrierProvider {

    override fun providerId(): String = "cmcc_passport"

    /** 在主线程派发结果与 SDK 界面操作。 */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 当前授权页构建器；[warmUp] 清理时置空。 */
    @Volatile
    private var authSession: AuthPageBuilder? = null

    /**
     * Each exit path goes through `finishWith`: the page's cancel callback yields DISMISSED or
     * CANCELLED depending on its flag, the SDK callback yields SUCCESS or FAILED/DISMISSED, and a
     * setup exception yields FAILED.
     */
    override suspend fun authenticate(activity: Activity, authPage: AuthPage): AuthResult =
        suspendCancellableCoroutine { cont ->
            try {
                val context = activity.applicationContext
                // A null instance throws here and ends up in the catch below as a FAILED result
                // with code "exception".
                val helper = GenAuthnHelper.getInstance(context)!!
                // The style factory receives the Activity, not the application context, so it can
                // resolve Activity-scoped resources.
                val style = styleFactory(activity)
                val auth = AuthPageBuilder(
                    context = activity,
                    helper = helper,
                    page = authPage,
                    style = style,
                    onCancel = { dismissed ->
                        helper.quitAuthActivity()
                        cont.finishWith(
                            AuthResult(if (dismissed) AuthStatus.DISMISSED else AuthStatus.CANCELLED, null, null),
                        )
                    },
                )
                // Kept so that the teardown posted by `warmUp` can drop it later.
                authSession = auth
                // The theme config has to be installed before `loginAuth` so the SDK page it opens
                // uses this builder's layout.
                helper.setAuthThemeConfig(auth.buildThemeConfig())
                helper.loginAuth(appId, appKey, object : GenTokenListener {
                    override fun onGetTokenComplete(code: Int, info: JSONObject?) {
                        // The integer `code` argument is not consulted; decisions use the JSON
                        // `resultCode`, which is the empty string when `info` is null.
                        val rCode = info.resultCodeOf()
                        // 收到 200087 时不结束，等待后续回调
                        if (rCode == "200087") return
                        val token = info?.optString("token") ?: ""
                        // Both conditions are required. For example, "103000" with a missing token
                        // takes the failure branch and returns FAILED with code "103000".
                        if (rCode == "103000" && token.isNotEmpty()) {
                            mainHandler.post { auth.updateAuthViews() }
                            cont.finishWith(AuthResult(AuthStatus.SUCCESS, token, rCode))
                        } else {
                            // 失败时关闭授权页；200020 视为用户关闭
                            mainHandler.post { helper.quitAuthActivity() }
                            // For example, "200020" yields DISMISSED, while any other code,
                            // including "", yields FAILED.
                            val status = if (rCode == "200020") AuthStatus.DISMISSED else AuthStatus.FAILED
                            // The flag is true only for the five codes in
                            // `AUTH_PAGE_CANCEL_CODES`.
                            val refresh = AUTH_PAGE_CANCEL_CODES.contains(rCode)
                            cont.finishWith(
                                AuthResult(status, null, rCode, refresh),
                            )
                        }
                    }
                })
            } catch (t: Throwable) {
                // Catches any failure while building the page or starting the SDK call, including
                // a throwing `styleFactory`.
                cont.finishWith(AuthResult(AuthStatus.FAILED, null, "exception"))
            }
        }

    /**
     * The `isActive` check runs on the main thread at delivery time. A cancelled coroutine or a
     * second callback after the first resume is therefore silently dropped instead of resuming
     * twice.
     */
    private fun CancellableContinuation<AuthResult>.finishWith(result: AuthResult) {
        mainHandler.post {
            if (isActive) resume(result)
        }
    }

    /**
     * 调用 `getPhoneInfo` 预取号 (超时 5 秒) 并返回 [PrepareResult]。
     */
    override suspend fun prepare(context: Context): PrepareResult =
        suspendCancellableCoroutine { cont ->
            try {
                val helper = GenAuthnHelper.getInstance(context.applicationContext)
                // The timeout is in milliseconds, so 5000 means five seconds.
                helper.setOverTime(5000L)
                helper.getPhoneInfo(appId, appKey, object : GenTokenListener {
                    override fun onGetTokenComplete(code: Int, info: JSONObject?) {
                        val rCode = info.resultCodeOf()
                        // Unlike `authenticate`, this resumes directly on whatever thread the SDK
                        // calls back on; the guard skips resuming after cancellation.
                        if (!cont.isActive) return

                        val ok = rCode == "103000"
                        // `validForSec` is null when the field is absent or not numeric, for
                        // example "abc".
                        val sec = info?.optString("scripExpiresIn")?.toLongOrNull()
                        cont.resume(
                            PrepareResult(
                                available = ok,
                                code = rCode,
                                validForSec = sec,
                                quotaExhausted = AUTH_PAGE_CANCEL_CODES.contains(rCode),
                            ),
                        )
                    }
                })
            } catch (t: Throwable) {
                // The guard is needed because the SDK call may already have resumed the
                // continuation before the exception.
                if (cont.isActive) {
                    cont.resume(
                        PrepareResult(
                            available = false,
                            code = "exception",
                            validForSec = null,
                            quotaExhausted = false,
                        ),
                    )
                }
            }
        }

    /**
     * 在主线程关闭授权页、删除主题配置并清空当前会话。
     */
    override fun warmUp(context: Context) {
        // The teardown is posted rather than run inline, so SDK UI calls happen on the main
        // thread.
        mainHandler.post(quitAuthAndClear(context))
    }

    /**
     * Returns a lambda that runs later. `authSession` is cleared even when the SDK calls inside
     * the try throw.
     */
    private fun quitAuthAndClear(context: Context): () -> Unit = {
        try {
            val helper = GenAuthnHelper.getInstance(context.applicationContext)
            helper.quitAuthActivity()
            helper.deleteAuthThemeConfig()
        } catch (t: Throwable) {
            // 尽力而为
        }
        authSession = null
    }

    private fun JSONObject?.resultCodeOf(): String =
        this?.optString("resultCode") ?: ""

    companion object {
        /**
         * Membership sets `refresh` in `authenticate` and `quotaExhausted` in `prepare`.
         */
        private val AUTH_PAGE_CANCEL_CODES = setOf(
            "105312",
            "105422",
            "105423",
            "105424",
            "105024",
        )

        /**
         * 用包内字符串与给定的隐私/条款链接构建授权参数。
         */
        fun buildAuthParams(
            context: Context,
            privacyUrl: String,
            termsUrl: String,
            isFirstLocale: Boolean,
        ): AuthPage {
            val res = context.resources
            // Masking keeps only the night bits of `uiMode`, so `isDark` is true only for
            // `UI_MODE_NIGHT_YES`; "undefined" counts as light.
            val night = res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // `privacyTemplate` joins resource strings around the placeholders {carrier}, {terms}
            // and {privacy}, in that order.
            return AuthPage(
                language = resolveLanguageTag(),
                isDark = night == Configuration.UI_MODE_NIGHT_YES,
                loginButtonText = res.getString(R.string.pageAgree),
                otherButtonText = res.getString(R.string.pageCancel),
                loadingText = res.getString(R.string.pageTitle),
                checkTipText = res.getString(R.string.pageStartTips),
                privacyTemplate = res.getString(R.string.pageStartTips) + "{carrier}" +
                    res.getString(R.string.pageSeparator) + "{terms}" +
                    res.getString(R.string.pageAnd) + "{privacy}" + res.getString(R.string.pageEndTips),
                termsName = res.getString(R.string.confirmTitle),
                termsUrl = termsUrl,
                privacyName = res.getString(R.string.privacy_policy),
                privacyUrl = privacyUrl,
            )
        }

        /**
         * 从包内字符串构建默认的 [NmCarrierCmccStyle]。
         */
        fun buildStyle(
            context: Context,
            primaryColor: Int = 0xFF2F7DD1.toInt(),
            buttonTextColor: Int = 0xFFFFFFFF.toInt(),
            linkColor: Int = 0xFF2196F3.toInt(),
        ): NmCarrierCmccStyle {
            val res = context.resources
            return NmCarrierCmccStyle(
                primaryColor = primaryColor,
                buttonTextColor = buttonTextColor,
                linkColor = linkColor,
                confirm = NmCarrierCmccStyle.ConfirmTexts(
                    title = res.getString(R.string.confirmTitle),
                    startTips = res.getString(R.string.confirmStartTips),
                    separator = res.getString(R.string.confirmSeparator),
                    and = res.getString(R.string.confirmAnd),
                    endTips = res.getString(R.string.confirmEndTips),
                    cancel = res.getString(R.string.confirmCancel),
                    agree = res.getString(R.string.confirmAgree),
                    carrierTerms = mapOf(
                        1 to res.getString(R.string.carrierTermOne),
                        2 to res.getString(R.string.carrierTermTwo),
                        3 to res.getString(R.string.carrierTermThree),
                    ),
                ),
            )
        }

        /**
         * 将 Android [Locale] 映射到中国移动 SDK 期望的码。
         */
        fun resolveLanguageTag(locale: Locale = Locale.getDefault()): String {
            // Any non-Chinese language maps to "en"; for example, French gives "en".
            if (locale.language != "zh") return "en"
            // 繁体脚本或港澳台地区用 zh-Hant，其余中文用 zh-Hans
            val isTraditional = locale.script == "Hant" ||
                locale.country.uppercase() in setOf("TW", "HK", "MO")
            // For example, zh-TW, zh-HK or zh-Hant-CN give "zh-Hant", while zh-CN or a bare "zh"
            // give "zh-Hans".
            return if (isTraditional) "zh-Hant" else "zh-Hans"
        }
    }
}
