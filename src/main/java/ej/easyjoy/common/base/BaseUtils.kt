/*
 * Picks an app-store page to open for updating, rating or downloading an app, based on the device
 * brand, and also holds a few standalone helpers: cache deletion, a rating-prompt counter, a
 * group-join intent and saving a bundled image. The public entry points updateApp,
 * goMarketToCommentOnUs and downloadOurApp check Build.BRAND and then check whether
 * getSystemProperty returns a non-empty ro.miui.ui.version.name. They then build an Intent, either
 * inline or through the private per-store helpers. The only persisted state is the settings_data
 * preferences that isCommentUsTime reads and writes.
 */
package ej.easyjoy.common.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import app.media.MediaSaver
import ej.easyjoy.common.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds no fields of its own; all state lives in the Context or Activity passed in, or in
 * SharedPreferences.
 */
object BaseUtils {

    /**
     * Deletes depth-first: each child is removed recursively, and the first failure stops the walk
     * and returns false. A directory is therefore only deleted once all its children are gone. A
     * null or non-existent path returns false.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
            return dir.delete()
        } else if (dir != null && dir.isFile) {
            return dir.delete()
        } else {
            return false
        }
    }

    /**
     * Uses longVersionCode from API 28 on and the int versionCode below that. It returns -1 when
     * the package lookup throws, so a missing store never passes the callers' >= thresholds.
     */
    private fun getVIVOVersionCode(activity: Activity, packageName: String): Long {

        var versionCode = -1L
        try {
            val packageInfo =
                activity.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            versionCode =
                if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
        } catch (e: Exception) {
            Log.e("akdskakd", "e11=$e")
        }
        Log.e("akdskakd", "versionCode=$versionCode")
        return versionCode
    }


    /**
     * Lowercases with the default locale before comparing, so a brand reported in any case
     * matches. updateApp checks this before isVivo.
     */
    private fun isOppo(): Boolean {
        var isVivo = false
        if (android.os.Build.BRAND.lowercase(Locale.getDefault()) == "oppo" ||
            android.os.Build.BRAND.lowercase(Locale.getDefault()) == "realme" ||
            android.os.Build.BRAND.lowercase(Locale.getDefault()) == "oneplus"
        ) {
            isVivo = true
        }
        return isVivo
    }

    private fun isVivo(): Boolean {
        var isVivo = false
        if (android.os.Build.BRAND.lowercase(Locale.getDefault()) == "vivo") {
            isVivo = true
        }
        return isVivo
    }

    /**
     * Restricts the VIEW intent to the given store package and starts it with request code 100. It
     * returns false and logs if starting throws. jumpToVIVOComment ignores the result.
     */
    private fun jumpToVIVOApp(activity: Activity, uri: Uri, appStorePackageName: String): Boolean {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setPackage(appStorePackageName)
            intent.data = uri

            activity.startActivityForResult(intent, 100)

            return true
        } catch (e: Exception) {
            Log.e("akdskakd", "e=${e.message}")
            e.printStackTrace()
        }

        return false
    }

    /**
     * Tries com.heytap.market first and com.oppo.market second, each only if its version code is
     * at least 84000. If neither qualifies, nothing opens and no error is raised.
     */
    private fun jumpToVIVOComment(activity: Activity) {
        val uri = "oaps://mk/developer/comment?pkg=${activity.packageName}"
        if (getVIVOVersionCode(activity, "com.heytap.market") >= 84000) {
            jumpToVIVOApp(activity, Uri.parse(uri), "com.heytap.market")
        } else if (getVIVOVersionCode(activity, "com.oppo.market") >= 84000) {
            jumpToVIVOApp(activity, Uri.parse(uri), "com.oppo.market")
        }
    }

    private fun updateOppoForApp(activity: Activity) {
        val uri =
            Uri.parse("market://details?id=" + activity.packageName + "&caller=" + activity.packageName + "&atd=false")
        val intent = Intent(Intent.ACTION_VIEW, uri)

        try {
            val packageInfo = activity.packageManager.getPackageInfo("com.oppo.market", 0)
            if (packageInfo?.applicationInfo != null && packageInfo.applicationInfo.enabled) {
                intent.setPackage("com.oppo.market")
            }
        } catch (e: Exception) {
            try {
                val packageInfo = activity.packageManager.getPackageInfo("com.heytap.market", 0)
                if (packageInfo?.applicationInfo != null && packageInfo.applicationInfo.enabled) {
                    intent.setPackage("com.heytap.market")
                }
            } catch (e1: Exception) {
            }
        }

        activity.startActivityForResult(intent, 1)
    }

    private fun updateOtherForApp(activity: Activity) {
        val uri = Uri.parse("market://details?id=" + activity.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Names the store's Main activity explicitly and passes an http detail URL as data. A missing
     * store app gives an ActivityNotFoundException, which is printed and swallowed.
     */
    private fun updateSamsungForApp(activity: Activity) {
        val uri =
            Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + activity.packageName)
        val intent = Intent()
        intent.setClassName(
            "com.sec.android.app.samsungapps",
            "com.sec.android.app.samsungapps.Main"
        )
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the other update helpers, this start is not guarded, so a missing store package
     * throws to the caller of updateApp.
     */
    private fun updateVivoForApp(activity: Activity) {
        //弹出应用市场更新界面
        val intent = Intent()
        val packageName = activity.packageName
        intent.data = Uri.parse("vivomarket://details?id=$packageName&th_name=self_update")
        intent.setPackage("com.bbk.appstore")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    private fun updateXiaomiForApp(activity: Activity) {
        val uri = Uri.parse("mimarket://details?id=" + activity.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the internal cache and every external cache volume, ignoring what deleteDir returns.
     * The whole loop sits in one try, so an exception on one volume skips the remaining ones.
     */
    fun deleteCache(context: Context) {
        try {
            deleteDir(context.cacheDir)
            // Entries can be null when a storage volume is unavailable; deleteDir turns those into
            // false rather than failing.
            val externalCaches: Array<File?> = context.externalCacheDirs
            for (cache in externalCaches) {
                deleteDir(cache)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the store page for whatever package name is passed, not necessarily this app. The
     * brand comparison here is exact and case-sensitive, unlike isSamsung.
     */
    fun downloadOurApp(context: Context, packageName: String) {
        if (Build.BRAND == "samsung") {// 判断为三星时跳转到三星应用市场
            val uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=$packageName")
            val intent = Intent()
            intent.setClassName(
                "com.sec.android.app.samsungapps",
                "com.sec.android.app.samsungapps.Main"
            )
            intent.data = uri
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else {
            if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {//判断为小米时候跳转到小米应用市场
                XiaomiUtils.toXiaomiMarket(context, packageName)
            } else {
                val uri = Uri.parse("market://details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reflects on the static SystemProperties.get(String), so invoke gets null as its receiver.
     * Any failure, including blocked reflection or a null result failing the cast, returns null
     * instead of throwing.
     */
    @SuppressLint("PrivateApi")
    fun getSystemProperty(propName: String?): String? {
        try {
            val p = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            return p.invoke(null, propName) as String
        } catch (ex: Exception) {
            return null
        }
    }


    /**
     * Uses the two-argument get, whose second argument is the default, so an absent property
     * yields an empty string. ro.product.marketname is preferred and ro.product.model is used when
     * it is empty. Passing cls as the receiver works because the receiver of a static method is
     * ignored. On one of the four caught reflection failures, whatever info holds so far is
     * returned.
     */
    fun getXiaomiDeviceName(): String {
        var info = ""
        try {
            val cls = Class.forName("android.os.SystemProperties")
            val get = cls.getDeclaredMethod("get", String::class.java, String::class.java)
            info = get.invoke(cls, "ro.product.marketname", "") as String
            if (TextUtils.isEmpty(info)) {
                info = get.invoke(cls, "ro.product.model", "") as String
            }
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return info
    }

    @Throws(Exception::class)
    fun goMarketToCommentOnUs(context: Activity) {
        val brand: String = Build.BRAND
        // A "vivo" device whose store reports version 5019 skips this branch and, matching none of
        // the later brands, lands in the final generic branch.
        if (brand == "vivo" && context.packageManager.getPackageInfo("com.bbk.appstore", PackageManager.GET_CONFIGURATIONS).versionCode >= 5020) {
            val uri = Uri.parse("market://details?id=" + context.packageName + "&th_name=need_comment")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.bbk.appstore")
            context.startActivity(intent)
        } else if (brand == "samsung") {
            // The intent is sent with only data and no action; a missing handler is printed and
            // swallowed.
            val uri = Uri.parse("samsungapps://AppRating/" + context.packageName)
            val intent = Intent()
            intent.data = uri
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else if (android.os.Build.BRAND.lowercase(Locale.getDefault()) == "oppo" || android.os.Build.BRAND.lowercase(Locale.getDefault()) == "realme") {
            jumpToVIVOComment(context)
        } else {
            if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {//判断为小米时候跳转到小米应用市场
                XiaomiUtils.toXiaomiMarket(context, context.packageName)
            } else {
                val uri = Uri.parse("market://details?id=" + context.packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * use_count_for_ad counts calls. Calls 1 and 2 store 1 and 2 and return false. Call 3 stamps
     * the current yyyy-MM month, stores 3 and returns true. After that the counter stays at 3, and
     * true comes back only on the first call in a calendar month different from the stored one,
     * which also re-stamps it. Example: after the third call in month M, every later call in M
     * returns false; the first call in M+1 returns true.
     */
    fun isCommentUsTime(context: Context): Boolean {
        val format = SimpleDateFormat("yyyy-MM")
        val sp = context.getSharedPreferences("settings_data", Application.MODE_PRIVATE)
        var useTime = sp.getInt("use_count_for_ad", 0)
        if (useTime <= 2) {
            if(useTime == 2) {
                // DateFormat.format accepts a Number as epoch milliseconds, so passing the raw
                // Long works. commit() writes synchronously before returning.
                sp.edit().putString("use_month", format.format(System.currentTimeMillis())).commit()
                useTime++
                sp.edit().putInt("use_count_for_ad", useTime).commit()
                return true
            } else {
                useTime++
                sp.edit().putInt("use_count_for_ad", useTime).commit()
            }
        } else {
            // If use_month was never written, the current month always differs and the first call
            // past the count returns true.
            val lastMonth = sp.getString("use_month", "")
            val month = format.format(Date(System.currentTimeMillis()))
            if (month != lastMonth) {
                sp.edit().putString("use_month", format.format(System.currentTimeMillis())).commit()
                return true
            }
        }

        return false
    }

    /**
     * Compares case-insensitively, unlike the exact "samsung" match in downloadOurApp and
     * goMarketToCommentOnUs.
     */
    fun isSamsung(): Boolean {
        var isVivo = false
        if (android.os.Build.BRAND.lowercase(Locale.getDefault()) == "samsung") {
            isVivo = true
        }
        return isVivo
    }

    /**
     * Any exception from startActivity, not only ActivityNotFoundException, yields false. The key
     * is concatenated onto a URL that is already percent-encoded, so the key itself must be
     * URL-safe.
     */
    fun joinQQGroup(context: Context): Boolean {
        val intent = Intent()
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + "YOUR_QQ_GROUP_KEY")
        // 此Flag可根据具体产品需要自定义，如设置，则在加群界面按返回，返回手Q主界面，不设置，按返回会返回到呼起产品界面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            // 未安装手Q或安装的版本不支持
            false
        }
    }

    /**
     * The file name uses the current millisecond timestamp, so saves made in different
     * milliseconds get distinct names. The callback shows the success toast for a non-null Uri and
     * the failure toast otherwise.
     */
    fun saveCompanyWXPicture(context: Context) {
        val bitmap =
            BitmapFactory.decodeResource(context.resources, R.mipmap.about_us_content_image)
        MediaSaver.saveBitmap(context, bitmap, "${System.currentTimeMillis()}_lemon.png", "DCIM/Camera", { uri ->
            Toast.makeText(
                context,
                if (uri != null) R.string.common_save_qr_done else R.string.common_save_failed,
                Toast.LENGTH_SHORT
            ).show()
        })
    }

    /**
     * isOppo's three brands come first, then vivo, then samsung, then a non-empty MIUI property,
     * then the generic intent. The oppo and vivo helpers do not catch start failures, so those
     * exceptions reach this caller.
     */
    @Throws(Exception::class)
    fun updateApp(context: Activity) {
        if (isOppo()) {
            updateOppoForApp(context)
        } else if (isVivo()) {
            updateVivoForApp(context)
        } else if (isSamsung()) {
            updateSamsungForApp(context)
        } else {
            if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {//判断为小米时候跳转到小米应用市场
                XiaomiUtils.toXiaomiMarket(context, context.packageName)
            } else {
                updateOtherForApp(context)
            }
        }
    }
}
