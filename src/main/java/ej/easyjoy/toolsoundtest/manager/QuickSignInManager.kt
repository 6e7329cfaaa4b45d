/*
 * Holds the sign-in type names and app ids and creates the WeChat API handle. createWXAPI builds
 * and registers a new IWXAPI and stores it in the shared wxApi, so other code can reach the handle
 * through the companion after that call. Before that call, wxApi is null.
 */
package ej.easyjoy.toolsoundtest.manager

import android.content.Context

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class QuickSignInManager {

    companion object {

        private var quickSignInManager: QuickSignInManager? = null

        fun getInstance(): QuickSignInManager {
            if (quickSignInManager == null) {
                synchronized(QuickSignInManager::class.java) {
                    if (quickSignInManager == null) {
                        quickSignInManager = QuickSignInManager()
                    }
                }
            }
            return quickSignInManager!!
        }

        const val SIGN_IN_TYPE_WECHAT = "wechat"
        const val SIGN_IN_TYPE_QQ = "qq"
        const val SIGN_IN_TYPE_ALIPAY = "alipay"

        const val WX_APP_ID = "YOUR_WX_APP_ID"
        const val WX_SCOPE = "snsapi_userinfo"
        const val WX_STATE = "wechat_sdk_demo_test"

        const val QQ_APP_ID = "YOUR_QQ_APP_ID"

        var wxApi: IWXAPI? = null
    }

    /**
     * Each call replaces wxApi with a new handle registered under WX_APP_ID, so the most recent
     * call's context wins.
     */
    fun createWXAPI(context: Context): IWXAPI {
        wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true)
        wxApi!!.registerApp(WX_APP_ID)
        return wxApi!!
    }

    /**
     * Reports only success or failure, with no result data.
     */
    interface QuickSignInCallback {
        fun onSuccess()
        fun onError()
    }
}
