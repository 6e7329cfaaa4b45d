/*
 * Abstracts one carrier's SDK. CarrierOneTap keys suspension, switches and token exchange by
 * providerId, and calls warmUp when a flow ends.
 */
package auth.carrier

import android.app.Activity
import android.content.Context

/**
 * 运营商认证提供方。
 */
interface CarrierProvider {
    fun providerId(): String

    /** 预取号。 */
    suspend fun prepare(context: Context): PrepareResult

    /** 拉起授权页并完成授权。 */
    suspend fun authenticate(activity: Activity, authPage: AuthPage): AuthResult

    /** 流程收尾时调用。 */
    fun warmUp(context: Context)
}
