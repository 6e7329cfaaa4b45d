/*
 * Application class that installs MultiDex and, at process start, sets up shared storage, account
 * and support helpers and pre-initialises the analytics SDK. It keeps a list of registered
 * activities, which exit() finishes in one sweep. The native library, ad, analytics and WeChat
 * setup in initBaseSdk runs from onCreate only when the stored "first" value is 1.
 */
package ej.easyjoy.toolsoundtest

import android.content.Context

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import ej.easyjoy.common.newAd.AdManager
import ej.easyjoy.common.newAd.EasyJoyManager
import ej.easyjoy.toolsoundtest.account.AccountManager
import ej.easyjoy.toolsoundtest.account.AppSupport
import ej.easyjoy.toolsoundtest.manager.QuickSignInManager

import sdk.SdkConfig

class ToolApplication : MultiDexApplication() {
    companion object {

        private var instance: ToolApplication? = null

        /**
         * Throws NullPointerException if called before onCreate assigns instance.
         */
        fun getInstance(): ToolApplication {
            return instance!!
        }
    }

    private var activities = ArrayList<BaseActivity>()

    var isShowVipDialog = false

    /**
     * 添加活动
     */
    fun addActivity(activity: BaseActivity) {
        // The contains check keeps each activity in the list only once, so one removeActivity call
        // drops it fully.
        if (!activities.contains(activity)) {
            activities.add(activity)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    fun exit() {
        // The list shrinks while finishing, so a fresh iterator is taken each round
        var iterator = activities.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            activity.finish()
            removeActivity(activity)
            iterator = activities.iterator()
        }
    }

    fun initBaseSdk() {
        SdkConfig.setEnabled(true)
        System.loadLibrary("msaoaidsec")
        AdManager.getInstance()
            .initGMAdSdk(this, "YOUR_GM_APP_ID", "YOUR_GM_AD_ID")
        EasyJoyManager.getInstance()
            .initUMSDK(this, "YOUR_UMENG_APP_KEY", "Umeng")
        QuickSignInManager.getInstance().createWXAPI(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        DataShare.init(this)
        AccountManager.init(this)
        AppSupport.init(this)
        EasyJoyManager.getInstance()
            .preInitUmSdk(this, "YOUR_UMENG_APP_KEY", "Umeng")

        // With any other stored value the full SDK setup is skipped here.
        if (DataShare.getValue("first") == 1) {
            initBaseSdk()
        }
    }

    fun removeActivity(activity: BaseActivity?) {
        if (!activities.isNullOrEmpty() && activities.contains(activity)) {
            activities.remove(activity)
        }
    }
}
