/*
 * Runs one carrier one-tap sign-in attempt and returns direct sign-in parameters, or null so the
 * caller can fall back. Switch checks come first, then prefetch through Prefetch, then
 * authentication through the configured CarrierProvider, then a token exchange with Api.
 * Suspension state lives in Store, so a quota-exhausted prefetch or a suspend-worthy auth result
 * blocks later attempts, not just this one.
 */
package auth.carrier

import android.app.Activity
import android.content.Context
import app.account.AuthException
import app.storage.Store
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 运营商一键登录入口。
 *
 * 执行顺序：
 *  1. 开关决策（全局开关 + suspended 标记 + 服务端开关）。
 *  2. 经 [Prefetch] 预取号；额度耗尽时置 suspended 标记。
 *  3. [CarrierProvider.authenticate] 授权（超时按失败处理），按结果置 suspended 标记。
 *  4. 服务端兑换 token，按兑换结果返回直登参数或 null。
 *
 * [AuthException] 原样外抛；协程取消在收尾后继续传播；其余异常一律视为失败，收尾后返回 null。
 */
class CarrierOneTap(
    private val settings: Settings,
    private val api: Api,
    store: Store,
    private val prefetch: Prefetch = Prefetch(),
    private val suspension: Suspension = Suspension(store),
) {
    class Settings(
        val provider: CarrierProvider,
        val authPage: (Context) -> AuthPage?,
        /** 可选的全局开关；返回 false 时跳过运营商登录。 */
        val allowCheck: (() -> Boolean)?,
    )

    suspend fun run(activity: Activity, key: String, appVersion: String): Map<String, String>? {
        /**
         * Catch order matters. AuthException, including the one thrown for DISMISSED, passes
         * through unchanged. CancellationException must be caught before Exception so that
         * cancellation is still propagated.
         */
        return try {
            if (!switchesAllow(key)) return null
            val provider = settings.provider
            val prepare = prefetch.prepare(provider, activity, PREPARE_TIMEOUT_MS)
            // The mark applies to later attempts. This attempt still continues if prepare reports
            // available.
            if (prepare.quotaExhausted) suspension.markSuspended(provider.providerId())
            // The early nulls here and on the next line skip warmUpProvider. Later exits call it
            // once.
            if (!prepare.available) return null
            val authPage = settings.authPage(activity) ?: return null
            val verifier = CodeVerifier.generate()

            // Timeout yields null, which becomes a FAILED result. Because of that, a 300_000 ms
            // (five minute) timeout also resets prefetch in the FAILED branch.
            val result = withTimeoutOrNull(AUTH_TIMEOUT_MS) { provider.authenticate(activity, authPage) }
                ?: AuthResult(AuthStatus.FAILED, error = "timeout")
            // This is checked before branching, so even a SUCCESS with shouldSuspend blocks the
            // next attempt.
            if (result.shouldSuspend) suspension.markSuspended(provider.providerId())

            when (result.status) {
                // 授权页被关闭：收尾后以 sign_in.cancelled 终止登录。
                AuthStatus.DISMISSED -> {
                    warmUpProvider(activity)
                    throw AuthException("sign_in.cancelled", message = "carrier page closed")
                }
                AuthStatus.CANCELLED, AuthStatus.FAILED -> {
                    // 仅 FAILED 时重置预取号状态
                    if (result.status == AuthStatus.FAILED) prefetch.reset()
                    warmUpProvider(activity)
                    null
                }
                AuthStatus.SUCCESS -> {
                    val token = result.token
                    if (token.isNullOrEmpty()) {
                        warmUpProvider(activity)
                        return null
                    }
                    // Only the verifier goes to the server; the matching challenge is returned to
                    // the caller. If this throws, the generic catch returns null without resetting
                    // prefetch.
                    val response = api.exchangeToken(
                        key, provider.providerId(), token, verifier.verifier,
                    )
                    // The reset runs whether or not the exchange returned a response.
                    prefetch.reset()
                    warmUpProvider(activity)
                    // Only nullness of the response is checked. Its content is not used.
                    if (response == null) {
                        null
                    } else {
                        mapOf(
                            "direct_sign_in" to "social:carrier",
                            "carrier_mode" to "native",
                            "carrier_challenge" to verifier.challenge,
                            "app_version" to appVersion,
                        )
                    }
                }
            }
        } catch (e: AuthException) {
            // 原样外抛
            throw e
        } catch (e: CancellationException) {
            // 协程取消：先收尾，再继续传播
            warmUpProvider(activity)
            throw e
        } catch (_: Exception) {
            // 其余异常视为失败：收尾后返回 null
            warmUpProvider(activity)
            null
        }
    }

    /** 收尾调用；其异常被忽略，不影响主结果。 */
    private fun warmUpProvider(context: Context) {
        // Failures here never replace the result or the exception that run is producing.
        runCatching { settings.provider.warmUp(context) }
    }

    /**
     * This re-reads providerId from the provider on every access.
     */
    private val providerId get() = settings.provider.providerId()

    /** 全局开关 → suspended 标记 → 服务端开关。 */
    private suspend fun switchesAllow(key: String): Boolean {
        // A null allowCheck counts as allowed. Only an explicit false blocks.
        if (settings.allowCheck?.invoke() == false) return false
        // The local suspension is checked before the network call, so suspended providers never
        // reach fetchSwitches.
        if (suspension.isSuspended(providerId)) return false
        // A failure here propagates into run's generic catch, which returns null.
        val switches = api.fetchSwitches(key)
        return switches.allows(providerId)
    }

    companion object {
        /** 预取号超时上限。 */
        private const val PREPARE_TIMEOUT_MS = 5_000L
        /** 授权超时上限；超时按失败处理。 */
        private const val AUTH_TIMEOUT_MS = 300_000L
    }
}
