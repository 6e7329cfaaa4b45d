/*
 * Runs the main noise-measuring screen: it wires the home fragment, a drop-down menu, the user
 * avatar button and an exit dialog, and keeps the screen in step with the signed-in user's VIP
 * state. VIP updates arrive from three places: the UserViewModel LiveData, the AccountManager
 * session flow and the sign-in result. All three end in updateVipView, which caches the flag the
 * menu's record switch reads. On creation an IO coroutine fetches a certificate, starts an ID SDK
 * whose callback fills device info, and then reports the device. A screen listener opens the
 * splash screen on unlock, at most once between resumes.
 */
package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

import ej.easyjoy.common.base.ExitDialogFragment
import ej.easyjoy.common.newAd.AdManager
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.ActivitySoundTestBinding
import ej.easyjoy.toolsoundtest.account.AccountManager
import ej.easyjoy.toolsoundtest.account.SignIn
import ej.easyjoy.toolsoundtest.account.VipPerks
import ej.easyjoy.toolsoundtest.manager.DeviceInfoReportWork
import ej.easyjoy.toolsoundtest.manager.GaidManager
import ej.easyjoy.toolsoundtest.manager.GlobalInfoManager
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.user.UserSettingsActivity
import ej.easyjoy.toolsoundtest.user.UserViewModel
import ej.easyjoy.toolsoundtest.user.UserVipActivity
import ej.easyjoy.toolsoundtest.user.VipTipsDialogFragment
import ej.easyjoy.toolsoundtest.vo.GaidCert
import ej.easyjoy.toolsoundtest.vo.User
import ej.easyjoy.toolsoundtest.vo.UserGoods

import app.support.NmAppSupport

import settings.AppSettings

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class SoundTestActivity : BaseActivity() {

    /**
     * Created and started in onCreate and released in onDestroy; onDestroy dereferences it with
     * !!, so it relies on onCreate having run.
     */
    private var screenListener: ScreenListener? = null
    private var userViewModel: UserViewModel? = null
    /**
     * Menu window and its content view are built on the first showMenu call and reused, so their
     * click listeners are attached only once.
     */
    private var mainMenu: CustomPopupWindow? = null
    private var menuContentView: View? = null
    private var homeFragment: HomeFragment? = null
    /**
     * Cached VIP flag, refreshed by updateVipView or set directly through setVip; the record
     * switch listener checks it before allowing recording.
     */
    private var isVip = false
    /**
     * Guards the splash launch; set when the splash starts and cleared in onResume.
     */
    private var isScreenOffShow = false
    /**
     * Reset only in onCreate, so after the user button is tapped it stays true for the rest of
     * this activity's life.
     */
    private var isShowMainSubscribeTipsView = false//点击用户按钮进入设置后，不再显示订阅到期提示
    /**
     * Only ever set to true, when the update check reports one; nothing here resets it.
     */
    private var isShowAppUpdateTipsView = false//传给设置界面显示
    /**
     * Assigned in onCreate before any observer, menu or update callback reads it.
     */
    lateinit var binding: ActivitySoundTestBinding
    private val screenStateListener: ScreenListener.ScreenStateListener =
        object : ScreenListener.ScreenStateListener {
            override fun onScreenOn() {}
            override fun onScreenOff() {}
            // The splash opens only if it has not already been shown since the last resume and
            // isHomeClick is false. For example, two unlocks without a resume in between give one
            // splash, because isScreenOffShow stays true until onResume.
            override fun onUserPresent() {
                if (!isScreenOffShow && !isHomeClick) {
                    isScreenOffShow = true
                    val intentSplash = Intent(this@SoundTestActivity, SplashActivity::class.java)
                    startActivity(intentSplash)
                }
            }
        }

    /**
     * Builds a non-cancelable exit dialog; confirming calls the application's exit, and nothing
     * else here ends the activity.
     */
    private fun exit() {
        val exitDialogFragment = ExitDialogFragment()

        exitDialogFragment.setButtonRes(R.drawable.click_button_bg_17, R.drawable.click_button_bg_1)
        exitDialogFragment.setBackgroundResource(R.drawable.main_item_bg)
        exitDialogFragment.setMainTextColor(resources.getColor(R.color.main_text_color))
        exitDialogFragment.setMainTextDarkColor(resources.getColor(R.color.main_text_dark_color))
        exitDialogFragment.setNativeAdId("YOUR_NATIVE_AD_ID")

        exitDialogFragment.isCancelable = false

        exitDialogFragment.setOnConfirmListener(object : ExitDialogFragment.OnConfirmListener {
            override fun onConfirm() {
                ToolApplication.getInstance().exit()
            }

        })
        exitDialogFragment.show(supportFragmentManager, "")
    }

    /**
     * Called on the IO dispatcher because execute() blocks. Any exception is swallowed, leaving
     * gaidCert null, so the ID SDK is then not started at all.
     */
    private fun getOaidCert() {
        var gaidCert: GaidCert? = null
        try {
            // trimEnd drops trailing slashes from the base URL, so bases written with or without a
            // final slash both give exactly one slash before the path.
            val gaidCertResult = NetManager.getCustomHttpService().getOaidCert(AppSettings.instance.userApiUrl.trimEnd('/') + "/api/product/getOaidFile", GlobalInfoManager.getInstance().getGlobalParams(this), "").execute().body()

            if (gaidCertResult != null) {
                gaidCert = gaidCertResult.result
            }
        } catch (e: Exception) {

        }

        if (gaidCert != null) {
            val gaidManager = GaidManager.getInstance()
            gaidManager.initGaidSdk(this, gaidCert.originContent)
            gaidManager.addGaidUpdateListener(this) { idSupplier ->
                if (idSupplier != null && idSupplier.isSupported) {
                    val oaid = idSupplier.oaid
                    val vaid = idSupplier.vaid
                    val aaid = idSupplier.aaid

                    // Empty IDs are skipped, so they never overwrite a value already stored in the
                    // device info.
                    if (!TextUtils.isEmpty(oaid)) {
                        GlobalInfoManager.getInstance().getDeviceInfo(this).oaid = oaid
                    }
                    if (!TextUtils.isEmpty(vaid)) {
                        GlobalInfoManager.getInstance().getDeviceInfo(this).vaid = vaid
                    }
                    if (!TextUtils.isEmpty(aaid)) {
                        GlobalInfoManager.getInstance().getDeviceInfo(this).aaid = aaid
                    }
                }
            }
        }
    }

    /**
     * Each emission scans the whole list against the stored token; if several users match, the
     * loop keeps the last one, and with no match the avatar falls back to the default icon.
     */
    private fun observeUserInfo() {
        userViewModel!!.observeUsers().observe(this, { users ->
            var currentUser: User? = null
            for (user in users) {
                if (user.token == DataShare.getString("mirror_user_token_key", "")) {
                    currentUser = user
                }
            }
            updateUserView(currentUser)
        })

        // The goods list is filtered by token, but updateUserGoodsView ignores it and only
        // recomputes VIP state, so any goods change triggers a refresh.
        userViewModel!!.observeUserGoods().observe(this, { userGoodsList ->
            val currentUserGoodsList: MutableList<UserGoods> = ArrayList()
            for (user in userGoodsList) {
                if (user.token == DataShare.getString("mirror_user_token_key", "")) {
                    currentUserGoodsList.add(user)
                }
            }
            updateUserGoodsView(currentUserGoodsList)
        })
    }

    /**
     * A true result shows the update tip and records it for the settings screen; a false result
     * changes nothing.
     */
    private fun showAppUpdateView() {
        NmAppSupport.autoCheckUpdate(this, lifecycleScope) { title ->
            if (title) {
                binding.mainAppUpdateTipsView.visibility = View.VISIBLE
                isShowAppUpdateTipsView = true
            }
        }
    }

    /**
     * The switch state is reread from DataShare on every show, so changes made elsewhere appear.
     * Once the ad row is hidden it stays hidden, because nothing sets it visible again.
     */
    private fun showMenu(view: View) {
        if (mainMenu == null) {
            menuContentView = LayoutInflater.from(this).inflate(R.layout.noise_menu_item_layout, null)
            mainMenu = CustomPopupWindow(this, menuContentView!!, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mainMenu!!.contentView = menuContentView

            //历史记录
            menuContentView!!.history_menu.setOnClickListener {
                mainMenu!!.dismiss()
                startActivity(Intent(this, HistoryActivity::class.java))
            }

            //校准
            menuContentView!!.calibration_menu.setOnClickListener {
                mainMenu!!.dismiss()
                val calibration = NoiseCalibrationFragment()
                calibration.show(supportFragmentManager, "")
                calibration.isCancelable = false
            }

            //记录分贝
            menuContentView!!.record_menu.setOnClickListener {
                // Tapping the row flips the switch, which routes through the same change listener
                // as a direct toggle.
                menuContentView!!.record_switch.isChecked = !menuContentView!!.record_switch.isChecked
            }
            // For a non-VIP user who turns it on, the switch is reset to false. That reset fires
            // this listener again with false, which passes the VIP check and stores false if the
            // stored value differs.
            menuContentView!!.record_switch.setOnCheckedChangeListener { _, isChecked ->
                if (!isVip && isChecked) {
                    menuContentView!!.record_switch.isChecked = false
                    showNoVipView()
                    return@setOnCheckedChangeListener
                }
                // Writes only when the value actually changes.
                if (isChecked != DataShare.getBooleanValue("noise_record_state", false)) {
                    DataShare.putValue("noise_record_state", isChecked)
                }
            }
            val requestOptions = RequestOptions().centerInside().diskCacheStrategy(DiskCacheStrategy.DATA)
            Glide.with(this).asGif().load(R.drawable.settings_vip_tips_image).apply(requestOptions).into(menuContentView!!.record_vip_tips_view)

            //广告
            menuContentView!!.ad_menu.setOnClickListener {
                mainMenu!!.dismiss()
                val intent = Intent("android.intent.action.VIEW", Uri.parse("https://apps.vendor.example"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }

            //产品
            menuContentView!!.product_menu.setOnClickListener {
                mainMenu!!.dismiss()
                NmAppSupport.openWebPage(this@SoundTestActivity)
            }
        }
        // Setting isChecked here fires the listener. If true is stored but the user is no longer
        // VIP, the switch snaps back to false, the VIP dialog appears and false is stored.
        menuContentView!!.record_switch.isChecked = DataShare.getBooleanValue("noise_record_state", false)

        if (!AdManager.getInstance().showAdForAuditing(this)) {
            menuContentView!!.ad_menu.visibility = View.GONE
            menuContentView!!.divider_view_1.visibility = View.GONE
        }

        mainMenu!!.showAsDropDown(view)
    }

    /**
     * With no stored token the dialog's action starts sign-in with request code 1, which
     * onActivityResult handles; otherwise it opens the VIP purchase screen.
     */
    private fun showNoVipView() {
        val vipTipsDialogFragment = VipTipsDialogFragment()
        vipTipsDialogFragment.setSeverModel(15)
        vipTipsDialogFragment.setMessage("开通会员才能使用VIP专享权益。")
        vipTipsDialogFragment.setOnItemClickListener(object : VipTipsDialogFragment.OnItemClickListener {
            override fun onItemClick() {
                if (TextUtils.isEmpty(DataShare.getString("mirror_user_token_key", ""))) {
                    startActivityForResult(SignIn.intent(this@SoundTestActivity), 1)
                } else {
                    val intentVip = Intent(this@SoundTestActivity, UserVipActivity::class.java)
                    startActivity(intentVip)
                }
            }
        })
        vipTipsDialogFragment.show(supportFragmentManager, "ad")
    }

    private fun updateUserGoodsView(userGoodsList: List<UserGoods>) {
        updateVipView()
    }

    /**
     * A null user gets the default icon cropped to a circle; otherwise the head image loads with
     * the default icon as a placeholder.
     */
    private fun updateUserView(user: User?) {
        if (user == null) {
            Glide.with(this).load(R.drawable.main_top_user_icon)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .apply(RequestOptions())
                .into(binding.mainUserHeadView)
        } else {
            Glide.with(this).load(user.headImg)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .apply(RequestOptions().placeholder(R.drawable.main_top_user_icon))
                .into(binding.mainUserHeadView)
        }
    }

    /**
     * The non-VIP path also calls VipPerks.resetIfNotVip. It shows the subscription tip unless the
     * user button has already been tapped in this activity.
     */
    internal fun updateVipView() {
        isVip = AccountManager.isVip()
        if (isVip) {
            binding.mainUserHeadView.setBackgroundResource(R.drawable.vip_head_backgroud_drawable_1)
        } else {
            VipPerks.resetIfNotVip()
            binding.mainUserHeadView.setBackgroundResource(R.drawable.vip_enable_head_backgroud_drawable_1)
            if (!isShowMainSubscribeTipsView) {
                binding.mainUserSubscribeEndTipsView.visibility = View.VISIBLE
            }
        }
    }

    fun isVip(): Boolean {
        return isVip
    }

    /**
     * Changes only the cached flag; the avatar background and tips are not redrawn.
     */
    fun setVip(isVip: Boolean) {
        this.isVip = isVip
    }

    /**
     * Request code 1 matches the sign-in started from the VIP dialog; only a successful result
     * refreshes VIP state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            updateVipView()
        }
    }

    /**
     * Back is refused with a toast while the home fragment is in test mode; otherwise it opens the
     * exit dialog instead of finishing.
     */
    override fun onBackPressed() {
        if (homeFragment != null) {
            if (homeFragment!!.isTestMode()) {
                Toast.makeText(this, "正在检测中，请停止检测后再退出", Toast.LENGTH_SHORT).show()
                return
            }
        }

        exit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.status_bar_color)

        binding = ActivitySoundTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isShowMainSubscribeTipsView = false

        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        screenListener = ScreenListener(this)
        screenListener!!.begin(screenStateListener)

        // The layout must hold a HomeFragment under home_fragment, since the plain as cast throws
        // on null or on any other type.
        homeFragment = supportFragmentManager.findFragmentById(R.id.home_fragment) as HomeFragment

        lifecycleScope.launch {
            // drop(1) skips the first value the flow emits, so only later session changes refresh
            // the VIP view; the collector ends with lifecycleScope.
            AccountManager.getSession().stateFlow().drop(1).collect {
                updateVipView()
            }
        }

        // The review prompt runs only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            NmAppSupport.reviewIfEnabled(this, lifecycleScope)
        }

        // IO dispatcher because getOaidCert performs a synchronous network call. The device report
        // follows it, at most once a day.
        lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            // The returned cache size is not used here.
            NmAppSupport.getCacheSize(this@SoundTestActivity)

            getOaidCert()
            DeviceInfoReportWork().reportDevice(this@SoundTestActivity)
        }

        showAppUpdateView()

        observeUserInfo()

        //主菜单
        binding.mainMenuButton.setOnClickListener { view ->
            showMenu(view)
        }

        //设置
        binding.mainUserButton.setOnClickListener {
            binding.mainUserSubscribeEndTipsView.visibility = View.GONE
            binding.mainAppUpdateTipsView.visibility = View.GONE
            isShowMainSubscribeTipsView = true
            val intent = Intent(this, UserSettingsActivity::class.java)
            intent.putExtra("show_app_update_tips", isShowAppUpdateTipsView)
            startActivity(intent)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters before clearing the reference so the screen listener stops calling back into
        // a destroyed activity.
        screenListener!!.unregisterListener()
        screenListener = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with onForeground in onResume so AccountManager can tell when the screen is
        // visible.
        AccountManager.onBackground()
    }

    override fun onResume() {
        super.onResume()
        // Lets the next unlock show the splash again.
        isScreenOffShow = false

        lifecycleScope.launch {
            // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
            AccountManager.refreshIfStale()
        }
        AccountManager.onForeground(this, lifecycleScope)
    }
}

/**
 * Each of these properties calls findViewById on every access, with no caching, and the view must
 * hold a child with that id of the declared type.
 */
val View.record_menu: LinearLayout
    get() = findViewById(R.id.record_menu)
val View.record_vip_tips_view: ImageView
    get() = findViewById(R.id.record_vip_tips_view)
val View.record_switch: Switch
    get() = findViewById(R.id.record_switch)
val View.divider_view_1: View
    get() = findViewById(R.id.divider_view_1)
val View.history_menu: TextView
    get() = findViewById(R.id.history_menu)
val View.product_menu: TextView
    get() = findViewById(R.id.product_menu)
val View.calibration_menu: TextView
    get() = findViewById(R.id.calibration_menu)
val View.ad_menu: TextView
    get() = findViewById(R.id.ad_menu)
