package ej.easyjoy.toolsoundtest.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.payment.AuthResult
import app.payment.AlipayProvider
import app.payment.ProviderRegistry
import app.payment.QqProvider
import app.payment.WechatProvider
import ej.easyjoy.toolsoundtest.manager.QuickSignInManager

/** Wires the WeChat, QQ and Alipay social sign-in providers. */
object NativeSocialAuth {

    /**
     * Reading providers or PROVIDERS before init throws UninitializedPropertyAccessException.
     */
    private lateinit var app: Context

    // Built on first use, after init has set the context.
    val providers: ProviderRegistry by lazy {
        // Built once. A later init does not rebuild it. An existing wxApi is reused; otherwise one
        // is created from the stored application context.
        ProviderRegistry(
            WechatProvider(
                QuickSignInManager.wxApi ?: QuickSignInManager.getInstance().createWXAPI(app),
                QuickSignInManager.WX_APP_ID,
            ),
            QqProvider(QuickSignInManager.QQ_APP_ID),
            AlipayProvider(),
        )
    }

    /** Call once at app startup. */
    fun init(context: Context) {
        // The application context is kept, not the Activity, because this object lives for the
        // whole process.
        app = context.applicationContext
    }

    /** Runs the provider's sign-in for [method]. */
    suspend fun authorize(activity: Activity, method: String): AuthResult = providers.authorize(activity, method)

    /** Sign-in methods the registry offers. */
    val PROVIDERS: Set<String> get() = providers.getEnabledMethods()

    /** Forwards Activity results to the waiting provider; returns whether one handled it. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        providers.onActivityResult(requestCode, resultCode, data)
}
