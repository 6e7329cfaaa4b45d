/*
 * Builds the about screen: it reads an update flag from the launching intent, fills in the version
 * label, and wires each row to navigation, support links, update checks or saving a picture. A
 * hidden tap gesture on the app icon reads the device ID and user ID on an IO coroutine, then
 * switches to the main thread to show them, and tapping either label copies the value after its
 * prefix. The private extension properties at the end look up each view by id every time they are
 * read, in Activity, Fragment and Dialog variants.
 */
package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.support.NmAppSupport
import ej.easyjoy.common.base.BaseUtils
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.db.NoiseCheckerDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AboutUsActivity: BaseModuleActivity() {

    /**
     * Holds whether the update tip is shown. onCreate sets it from the intent, and the
     * update-check callback keeps it in step with the tip view.
     */
    private var isShowAppUpdateTipsView = false   //有新版本时为true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as false, so the tip starts hidden.
        isShowAppUpdateTipsView = intent.getBooleanExtra("show_app_update_tips", false)
        // The view is inflated with no parent, and setModuleContentView then places it in the base
        // activity's layout.
        val contentView = LayoutInflater.from(this).inflate(R.layout.activity_about_us, null)
        setModuleContentView(contentView)
        val title = getString(R.string.about_us)
        setModuleTitle(title)
        custom_titleBar.setLeftButtonResource(R.drawable.back_icon)
        custom_titleBar.setLeftButtonOnclickListener {
            finish()
        }
        custom_titleBar.setRightButtonVisible(View.GONE)
        // 版本号
        val versionText = resources.getString(R.string.version) + " ${Tools.getVersionName(this)}"
        version_name.text = versionText
        // 连续点击图标后显示 DEVICE_ID 和 USER_ID
        var count = 0
        about_us_app_image.setOnClickListener {
            if (count >= 4) {
                // Clicks are turned off while the lookup runs so repeated taps cannot start
                // overlapping loads, and they are turned back on from the main-thread block below.
                about_us_app_image.isClickable = false
                count = 0
                // The preference and database reads run on the IO dispatcher to keep them off the
                // UI thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    val deviceId = DataShare.getString("DEVICE_ID")
                    // This placeholder stays when no user matches or the id is empty. The user-id
                    // click handler compares against the same string, so the two must match.
                    var userId = "无"
                    // The user is found by the stored token, and the lookup falls back to an empty
                    // token when none is saved.
                    val user = NoiseCheckerDatabase.get().getUserDao().getUserByToken(DataShare.getString("mirror_user_token_key", ""))
                    if (user != null && !TextUtils.isEmpty(user.userId)) {
                        userId = user.userId
                    }
                    // View changes must run on the main thread, so the results are handed back
                    // here before touching the labels.
                    withContext(Dispatchers.Main) {
                        device_id_view.visibility = View.VISIBLE
                        user_id_view.visibility = View.VISIBLE
                        device_id_view.text = "DEVICE_ID: $deviceId"
                        user_id_view.text = "USER_ID: $userId"
                        about_us_app_image.isClickable = true
                    }
                }
            }
            count++
        }
        device_id_view.setOnClickListener {
            // The label text is split on the prefix written when the ID was revealed, and element
            // 1 is the raw value that gets copied. This depends on the label still holding that
            // exact format.
            val deviceId = device_id_view.text.toString().split("DEVICE_ID: ")[1]
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("HSFAppDemoClip", deviceId))
            Toast.makeText(this, "已复制DEVICE_ID", Toast.LENGTH_SHORT).show()
        }
        user_id_view.setOnClickListener {
            val userId = user_id_view.text.toString().split("USER_ID: ")[1]
            // When the label holds only the placeholder, nothing is copied and no toast appears.
            if (userId == "无") {
                return@setOnClickListener
            }
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("HSFAppDemoClip", userId))
            Toast.makeText(this, "已复制USER_ID", Toast.LENGTH_SHORT).show()
        }
        contact_us.setOnClickListener {
            NmAppSupport.openSupportEmail(this)
        }

        privacy_policy.setOnClickListener {
            startActivity(Intent(this, PrivacyActivity::class.java))
        }
        user_agreement.setOnClickListener {
            startActivity(Intent(this, UserAgreementActivity::class.java))
        }
        our_web_view.setOnClickListener {
            NmAppSupport.openWebsite(this)
        }
        go_qq_view.setOnClickListener {
            NmAppSupport.openSourceCode(this)
        }
        // 有新版本时显示更新提示
        if (isShowAppUpdateTipsView) {
            app_update_tips_view.visibility = View.VISIBLE
        } else app_update_tips_view.visibility = View.GONE

        update_app_group.setOnClickListener {
            // The callback gets a boolean telling whether an update exists, and it updates the tip
            // view and the field together.
            NmAppSupport.checkUpdateNow(this, lifecycleScope) {
                app_update_tips_view.visibility = if (it)  View.VISIBLE else View.GONE
                isShowAppUpdateTipsView  =  it
            }
        }
        save_us_button.setOnClickListener {
            BaseUtils.saveCompanyWXPicture(this)
        }
        // Taps on the image are forwarded to the save button, so both trigger the same save
        // action.
        about_us_image_view.setOnClickListener {
            save_us_button.performClick()
        }
    }

}

/**
 * Each read calls findViewById again. Since the declared types are non-null, an id missing from
 * the current layout throws at the point of access.
 */
private val Activity.about_us_app_image: ImageView get() = findViewById(R.id.about_us_app_image)
private val Activity.about_us_image_view: ImageView get() = findViewById(R.id.about_us_image_view)
private val Activity.app_update_tips_view: ImageView get() = findViewById(R.id.app_update_tips_view)
private val Activity.contact_us: LinearLayout get() = findViewById(R.id.contact_us)
private val Activity.custom_titleBar: CustomTitleBar get() = findViewById(R.id.custom_titleBar)
private val Activity.device_id_view: TextView get() = findViewById(R.id.device_id_view)
private val Activity.go_qq_view: LinearLayout get() = findViewById(R.id.go_qq_view)
private val Activity.our_web_view: LinearLayout get() = findViewById(R.id.our_web_view)
private val Activity.privacy_policy: LinearLayout get() = findViewById(R.id.privacy_policy)
private val Activity.save_us_button: FrameLayout get() = findViewById(R.id.save_us_button)
private val Activity.update_app_group: LinearLayout get() = findViewById(R.id.update_app_group)
private val Activity.user_agreement: LinearLayout get() = findViewById(R.id.user_agreement)
private val Activity.user_id_view: TextView get() = findViewById(R.id.user_id_view)
private val Activity.version_name: TextView get() = findViewById(R.id.version_name)

/**
 * requireView throws when the fragment has no view, so these properties work only while the
 * fragment's view exists.
 */
private val Fragment.about_us_app_image: ImageView get() = requireView().findViewById(R.id.about_us_app_image)
private val Fragment.about_us_image_view: ImageView get() = requireView().findViewById(R.id.about_us_image_view)
private val Fragment.app_update_tips_view: ImageView get() = requireView().findViewById(R.id.app_update_tips_view)
private val Fragment.contact_us: LinearLayout get() = requireView().findViewById(R.id.contact_us)
private val Fragment.custom_titleBar: CustomTitleBar get() = requireView().findViewById(R.id.custom_titleBar)
private val Fragment.device_id_view: TextView get() = requireView().findViewById(R.id.device_id_view)
private val Fragment.go_qq_view: LinearLayout get() = requireView().findViewById(R.id.go_qq_view)
private val Fragment.our_web_view: LinearLayout get() = requireView().findViewById(R.id.our_web_view)
private val Fragment.privacy_policy: LinearLayout get() = requireView().findViewById(R.id.privacy_policy)
private val Fragment.save_us_button: FrameLayout get() = requireView().findViewById(R.id.save_us_button)
private val Fragment.update_app_group: LinearLayout get() = requireView().findViewById(R.id.update_app_group)
private val Fragment.user_agreement: LinearLayout get() = requireView().findViewById(R.id.user_agreement)
private val Fragment.user_id_view: TextView get() = requireView().findViewById(R.id.user_id_view)
private val Fragment.version_name: TextView get() = requireView().findViewById(R.id.version_name)

/**
 * The Dialog variants search the dialog's own window content, not the activity's.
 */
private val Dialog.about_us_app_image: ImageView get() = findViewById(R.id.about_us_app_image)
private val Dialog.about_us_image_view: ImageView get() = findViewById(R.id.about_us_image_view)
private val Dialog.app_update_tips_view: ImageView get() = findViewById(R.id.app_update_tips_view)
private val Dialog.contact_us: LinearLayout get() = findViewById(R.id.contact_us)
private val Dialog.custom_titleBar: CustomTitleBar get() = findViewById(R.id.custom_titleBar)
private val Dialog.device_id_view: TextView get() = findViewById(R.id.device_id_view)
private val Dialog.go_qq_view: LinearLayout get() = findViewById(R.id.go_qq_view)
private val Dialog.our_web_view: LinearLayout get() = findViewById(R.id.our_web_view)
private val Dialog.privacy_policy: LinearLayout get() = findViewById(R.id.privacy_policy)
private val Dialog.save_us_button: FrameLayout get() = findViewById(R.id.save_us_button)
private val Dialog.update_app_group: LinearLayout get() = findViewById(R.id.update_app_group)
private val Dialog.user_agreement: LinearLayout get() = findViewById(R.id.user_agreement)
private val Dialog.user_id_view: TextView get() = findViewById(R.id.user_id_view)
private val Dialog.version_name: TextView get() = findViewById(R.id.version_name)
