/*
 * Runs the account and settings screen: the signed-in profile, the user's subscriptions and VIP
 * state, the ad-hiding toggle, and links to support actions. onCreate binds the views and click
 * handlers, then observes two UserViewModel streams. Each emission is cut down to the records
 * whose token matches the token stored in DataShare and is passed to updateUserView or
 * updateUserGoodsView. updateUserGoodsView calls updateVipView, which sets the isVip flag that the
 * ad-hide handlers check, and it may raise an expiry or reminder dialog; both dialogs share one
 * stored date key. onResume rereads the token into userToken, which the header, name and subscribe
 * clicks check, and refreshes the deletion notice.
 */
package ej.easyjoy.toolsoundtest.user

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velteria.nm.account.ui.NmAccount
import ej.easyjoy.common.newAd.AdListener
import ej.easyjoy.common.newAd.AdManager
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.ActivityUserSettingsBinding
import ej.easyjoy.toolsoundtest.AboutUsActivity
import ej.easyjoy.toolsoundtest.BaseActivity
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.ToolApplication
import ej.easyjoy.toolsoundtest.account.AccountManager
import ej.easyjoy.toolsoundtest.account.LocalAccountStore
import ej.easyjoy.toolsoundtest.account.SignIn
import ej.easyjoy.toolsoundtest.account.VipPerks
import ej.easyjoy.toolsoundtest.vo.User
import ej.easyjoy.toolsoundtest.vo.UserGoods
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import notice.DeletionNoticeLoader
import app.support.NmAppSupport

class UserSettingsActivity : BaseActivity() {
    /**
     * The observed user whose token equals the stored token, or null when none matches; it is
     * reset on every users emission.
     */
    private var mCurrentUser: User? = null
    lateinit var binding: ActivityUserSettingsBinding
    private var mVipGoods: UserGoods? = null
    private var mWeatherGoods: UserGoods? = null
    private lateinit var userViewModel: UserViewModel
    private lateinit var userGoodsAdapter: UserGoodsAdapter
    /**
     * Read from the launching intent's "show_app_update_tips" extra. It toggles the update tips
     * view and is forwarded to AboutUsActivity.
     */
    private var isShowAppUpdateTipsView = false
    /**
     * A copy of the stored sign-in token, where null or empty means signed out. It is reread in
     * onResume and after any RESULT_OK result, so it can lag DataShare between those points.
     */
    var userToken: String? = null
    @SuppressLint("SimpleDateFormat")
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Set only by updateVipView. It stays false until the first subscription emission, so tapping
     * ad-hide before then shows the VIP prompt.
     */
    private var isVip = false

    /**
     * Prompts a non-VIP user. Confirming sends a signed-out user to sign-in and a signed-in user
     * to the subscription purchase screen.
     */
    private fun showNoVipView() {
        val vipTipsDialogFragment = VipTipsDialogFragment()
        vipTipsDialogFragment.setSeverModel(15)
        vipTipsDialogFragment.setMessage("开通会员才能使用VIP专享权益。")
        vipTipsDialogFragment.setOnItemClickListener(object : VipTipsDialogFragment.OnItemClickListener {
            override fun onItemClick() {
                // Checks the stored token directly rather than userToken, so a sign-in that has
                // not yet been copied into userToken still counts.
                if (TextUtils.isEmpty(DataShare.getString("mirror_user_token_key", ""))) {
                    // Request code 1 is shared by every sign-in launch; onActivityResult does not
                    // check the code.
                    startActivityForResult(SignIn.intent(this@UserSettingsActivity), 1)
                } else {
                    val intent = Intent(this@UserSettingsActivity, UserVipActivity::class.java)
                    startActivity(intent)
                }
            }

        })
        vipTipsDialogFragment.show(supportFragmentManager, "ad")
    }

    /**
     * A true stored state suppresses the expiry dialog entirely, and the reminder dialog too.
     */
    private fun showSubscribeEndTipsDialog(userGoods: UserGoods) {
        val state = DataShare.getBooleanValue("subscribe_tips_state")
        if (state) {
            return
        }
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val string = simpleDateFormat.format(System.currentTimeMillis())
        val timeString = DataShare.getString("subscribe_tips_time_key", "0000-00-00")
        // Both values use the yyyy-MM-dd pattern, so string order matches date order. The
        // "0000-00-00" default sorts before any real date, so the dialog shows the first time
        // through.
        if (string > timeString) {
            // The date is stored before showing, so a second call on the same day returns at the
            // comparison. Because the reminder dialog uses the same key, at most one of the two
            // dialogs appears per day.
            DataShare.putValue("subscribe_tips_time_key", simpleDateFormat.format(System.currentTimeMillis()))
            val subscribeTipsDialogFragment = SubscribeTipsDialogFragment()
            // With cancelable off, the back button and outside taps cannot dismiss the dialog.
            subscribeTipsDialogFragment.setCancelable(false)
            subscribeTipsDialogFragment.setSubscribeEnd(true)
            subscribeTipsDialogFragment.setTitle("订阅过期提示")
            val spannableString =
                SpannableString("您的" + userGoods.goodsTypeName + "订阅已过期，专属权益已失效，专属功能已自动关闭，如要继续使用")
            // "您的" is two characters, so the name occupies 2 until L+2, where L is its length;
            // "订阅" follows, so L+4 until L+7 covers the three status characters. For L = 4 the
            // spans are 2–6 and 8–11. A null goodsTypeName throws here at !!.
            spannableString.setSpan(RelativeSizeSpan(1.2f), 2, userGoods.goodsTypeName!!.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(RelativeSizeSpan(1.2f), userGoods.goodsTypeName!!.length + 4, userGoods.goodsTypeName!!.length + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.vip_color_1)), 2, userGoods.goodsTypeName!!.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.vip_color_1)), userGoods.goodsTypeName!!.length + 4, userGoods.goodsTypeName!!.length + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            subscribeTipsDialogFragment.setMessage(spannableString)
            subscribeTipsDialogFragment.setOtherMessage(userGoods.goodsTypeName + "有效期：" + validity(userGoods))
            subscribeTipsDialogFragment.setOnConfirmClickListener("立即续订", object : SubscribeTipsDialogFragment.OnConfirmClickListener {
                override fun onClick() {
                    val intent = Intent(this@UserSettingsActivity, UserVipActivity::class.java)
                    startActivity(intent)
                }

            })
            subscribeTipsDialogFragment.show(supportFragmentManager, "subscribe")
        }
    }

    /**
     * Shows the near-expiry reminder under the same suppression flag and the same once-per-day
     * date key as the expiry dialog.
     */
    private fun showSubscribeLast3TipsDialog(userGoods: UserGoods) {
        if (DataShare.getBooleanValue("subscribe_tips_state")) return
        val today = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
        val timeString = DataShare.getString("subscribe_tips_time_key", "0000-00-00")
        // Returns if a dialog was already shown today, or if the stored date is later than today.
        if (today <= timeString)
            return
        DataShare.putValue("subscribe_tips_time_key", SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()))
        val subscribeTipsDialogFragment = SubscribeTipsDialogFragment()
        subscribeTipsDialogFragment.setCancelable(false)
        subscribeTipsDialogFragment.setTitle("订阅到期提醒")
        val spannableString =
            SpannableString("您的" + userGoods.goodsTypeName + "订阅即将到期，到期后，专属权益将失效，专属功能将自动关闭，请您及时续订！")
        spannableString.setSpan(RelativeSizeSpan(1.2f), 2, userGoods.goodsTypeName!!.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The second span runs to L+8 because the status phrase after "订阅" here is four
        // characters, one more than in the expiry message.
        spannableString.setSpan(RelativeSizeSpan(1.2f), userGoods.goodsTypeName!!.length + 4, userGoods.goodsTypeName!!.length + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.vip_color_1)), 2, userGoods.goodsTypeName!!.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.vip_color_1)), userGoods.goodsTypeName!!.length + 4, userGoods.goodsTypeName!!.length + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        subscribeTipsDialogFragment.setMessage(spannableString)
        subscribeTipsDialogFragment.setOtherMessage(userGoods.goodsTypeName + "有效期：" + validity(userGoods))
        subscribeTipsDialogFragment.setOnConfirmClickListener("立即续订", object : SubscribeTipsDialogFragment.OnConfirmClickListener {
            override fun onClick() {
                val intent = Intent(this@UserSettingsActivity, UserVipActivity::class.java)
                startActivity(intent)
            }

        })
        subscribeTipsDialogFragment.show(supportFragmentManager, "subscribe")
    }

    /**
     * Loads the notice on lifecycleScope, so the work is cancelled when the activity is destroyed.
     * A signed-out account skips the loader and gets null.
     */
    fun updateDeletionNotice() {
        lifecycleScope.launch {
            val notice = if (!AccountManager.isSignedIn()) {
                null
            } else {
                DeletionNoticeLoader.loadNotice(this@UserSettingsActivity)
            }
            binding.deletionNoticeView.text = notice
            // A null notice clears the text and hides the view; any non-null result shows it.
            binding.deletionNoticeView.visibility = if (notice == null) View.GONE else View.VISIBLE
            // The click listener is attached on every run, even when the view is hidden.
            binding.deletionNoticeView.setOnClickListener {
                NmAccount.openAccountCenter(this@UserSettingsActivity)
            }
        }
    }

    /**
     * Switches the subscription area between the list layout and the subscribe prompt. For each
     * entry with goodsTypeId 15 it updates the VIP visuals and may raise a dialog; other entries
     * only appear in the list.
     */
    private fun updateUserGoodsView(userGoodsList: List<UserGoods>?) {
        // mVipGoods ends up as the last type-15 entry in the list, or null if there is none.
        mVipGoods = null
        if (userGoodsList != null && userGoodsList.isNotEmpty()) {
            findViewById<TextView>(R.id.subscribe_title_view).text = "我的订阅"
            findViewById<TextView>(R.id.subscribe_message_view).text = "更多订阅"
            findViewById<RecyclerView>(R.id.user_goods_recycler_view).visibility = View.VISIBLE
            findViewById<View>(R.id.vip_details_group).visibility = View.GONE
            for (userGoods in userGoodsList) {
                if (userGoods.goodsTypeId == 15) {
                    mVipGoods = userGoods
                    var validityTime: Long = 0
                    // A null or unparseable end time leaves validityTime at 0.
                    try {
                        validityTime = simpleDateFormat.parse(userGoods.effictEndTime).time
                    } catch (e: Exception) {
                    }
                    if (AccountManager.isVip()) {
                        updateVipView(true)
                        // The flag lives on the ToolApplication instance, so it outlives this
                        // activity. Once the non-VIP branch sets it, reminders are skipped for the
                        // rest of that instance.
                        if (ToolApplication.getInstance().isShowVipDialog) {
                            continue
                        }
                        // The threshold is 259,200,000 ms, which fits in Int. An end time in the
                        // past, or a validityTime of 0, gives a negative difference and also
                        // triggers the reminder.
                        if (validityTime - System.currentTimeMillis() <= 1000 * 60 * 60 * 24 * 3) {
                            showSubscribeLast3TipsDialog(userGoods)
                        }
                    } else {
                        // Setting the flag first means the expiry dialog is attempted at most once
                        // per application instance, on top of the daily date key.
                        if (!ToolApplication.getInstance().isShowVipDialog) {
                            ToolApplication.getInstance().isShowVipDialog = true
                            showSubscribeEndTipsDialog(userGoods)
                        }
                        updateVipView(false)
                    }
                }
            }
            // The adapter receives the token-filtered list passed in by the observer.
            userGoodsAdapter.submitList(userGoodsList)
        } else {
            findViewById<TextView>(R.id.subscribe_title_view).text = "开通订阅获得专享权益！"
            findViewById<TextView>(R.id.subscribe_message_view).text = "马上订阅"
            findViewById<RecyclerView>(R.id.user_goods_recycler_view).visibility = View.GONE
            findViewById<View>(R.id.vip_details_group).visibility = View.VISIBLE
            // With no subscriptions, VIP state comes straight from AccountManager instead of from
            // an entry.
            updateVipView(AccountManager.isVip())
        }
    }

    /**
     * A null user resets the header to the sign-in prompt and hides sign-out. Otherwise the
     * nickname, or a prompt to set one, is shown along with the masked account and the avatar.
     */
    private fun updateUserView(user: User?) {
        if (user == null) {
            binding.userNameView.setText(R.string.account_sign_in_or_up)
            binding.signOutRoot.visibility = View.GONE
            binding.headView.setImageResource(R.drawable.user_head_normal_image)
            binding.userIdView.setText(R.string.account_sign_in_benefit)
        } else {
            binding.signOutRoot.visibility = View.VISIBLE
            if (TextUtils.isEmpty(user.nickname)) {
                binding.userNameView.setText(R.string.account_set_nickname)
            } else {
                binding.userNameView.text = user.nickname
            }
            if (TextUtils.isEmpty(user.account)) {
                binding.userIdView.text = ""
            } else {
                binding.userIdView.text = getString(R.string.account_label, LocalAccountStore.maskPhone(user.account))
            }
            // Loads the avatar cropped to a circle, with the default head image shown until it
            // arrives.
            Glide.with(this)
                    .load(user.headImg)
                    .apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .apply(RequestOptions().placeholder(R.drawable.user_head_normal_image))
                    .into(binding.headView)
        }
    }

    /**
     * Records VIP state in isVip and switches the header background and VIP badge.
     */
    private fun updateVipView(isVip: Boolean) {
        this.isVip = isVip
        if (isVip) {
            binding.headGroup.setBackgroundResource(R.drawable.vip_head_backgroud_drawable)
            binding.vipTipsImageView.visibility = View.VISIBLE
            // A VIP user sees the stored ad-hide choice restored.
            binding.adHideCheck.isChecked = DataShare.getBooleanValue("ad_hide_state", false)
        } else {
            binding.headGroup.setBackgroundResource(R.drawable.vip_enable_head_backgroud_drawable)
            binding.vipTipsImageView.visibility = View.GONE
            // Unchecking only happens when resetIfNotVip reports true. That change fires the
            // checked listener, which stores false.
            if (VipPerks.resetIfNotVip()) {
                binding.adHideCheck.isChecked = false
            }
        }
    }

    /**
     * Any successful result rereads the token, whichever activity returned it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            userToken = DataShare.getString("mirror_user_token_key", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStatusBarColor(R.color.main_button_color)
        // The view model is scoped to this activity, so it survives configuration changes.
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        binding = ActivityUserSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isShowAppUpdateTipsView = intent.getBooleanExtra("show_app_update_tips", false)
        binding.backView.setOnClickListener { finish() }
        // Tapping the subscribe row behaves exactly like the subscribe button.
        binding.subscribeView.setOnClickListener { binding.subscribeButton.performClick() }
        // A signed-out user goes to sign-in for a result; a signed-in user opens the account
        // center.
        binding.headGroup.setOnClickListener {
            if (TextUtils.isEmpty(userToken)) {
                startActivityForResult(SignIn.intent(this), 1)
            } else {
                NmAccount.openAccountCenter(this@UserSettingsActivity)
            }
        }
        userGoodsAdapter = UserGoodsAdapter()
        userGoodsAdapter.setOnBuyClickListener(object : UserGoodsAdapter.OnBuyClickListener {
            override fun onClick(userGoods: UserGoods) {
                val intent = Intent(this@UserSettingsActivity, UserVipActivity::class.java)
                startActivity(intent)
            }
        })
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.user_goods_recycler_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.user_goods_recycler_view).adapter = userGoodsAdapter
        binding.userNameView.setOnClickListener {
            if (TextUtils.isEmpty(userToken)) {
                startActivityForResult(SignIn.intent(this), 1)
            } else {
                NmAccount.openAccountCenter(this@UserSettingsActivity)
            }
        }
        binding.settingsClearCacheView.setOnClickListener {
            NmAppSupport.clearCache(this, lifecycleScope)
        }
        findViewById<View>(R.id.settings_feedback_view).setOnClickListener {
            NmAppSupport.openFeedback(this, lifecycleScope)
        }
        findViewById<View>(R.id.settings_more_product_view).setOnClickListener {
            NmAppSupport.openWebPage(this)
        }
        findViewById<View>(R.id.settings_share_friend_view).setOnClickListener {
            NmAppSupport.shareApp(this)
        }
        findViewById<View>(R.id.settings_comment_on_view).setOnClickListener {
            NmAppSupport.requestReview(this, lifecycleScope)
        }
        // Visibility depends only on the launch extra read above.
        if (isShowAppUpdateTipsView) {
            findViewById<View>(R.id.app_update_tips_view).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.app_update_tips_view).visibility = View.GONE
        }
        findViewById<View>(R.id.settings_about_us_view).setOnClickListener {
            val intent = Intent(this@UserSettingsActivity, AboutUsActivity::class.java)
            intent.putExtra("show_app_update_tips", isShowAppUpdateTipsView)
            startActivity(intent)
        }
        findViewById<View>(R.id.settings_wechat_subscribe_view).setOnClickListener {
            NmAppSupport.showDonation(this)
        }
        // The stored state is applied before the listener is registered, so this initial set does
        // not write back to DataShare.
        binding.adHideCheck.isChecked = DataShare.getBooleanValue("ad_hide_state", false)
        // Toggling the checkbox for a VIP user runs the checked listener, which persists the new
        // state.
        binding.settingsAdHideView.setOnClickListener {
            if (!isVip) {
                showNoVipView()
            } else {
                binding.adHideCheck.isChecked = !binding.adHideCheck.isChecked
            }
        }
        // Persists every change. A non-VIP attempt to check is reverted and prompts for VIP.
        binding.adHideCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked && !isVip) {
                // Setting false re-enters this listener with isChecked false, which just stores
                // false again.
                binding.adHideCheck.isChecked = false
                DataShare.putValue("ad_hide_state", false)
                showNoVipView()
            } else {
                if (isChecked) {
                    DataShare.putValue("ad_hide_state", true)
                } else {
                    DataShare.putValue("ad_hide_state", false)
                }
            }
        }
        // Subscribing requires sign-in; a signed-out user is routed to sign-in first.
        binding.subscribeButton.setOnClickListener {
            if (!TextUtils.isEmpty(userToken)) {
                startActivity(Intent(this, UserVipActivity::class.java))
            } else {
                startActivityForResult(SignIn.intent(this), 1)
            }
        }
        findViewById<View>(R.id.user_subscribe_button).setOnClickListener {
            if (TextUtils.isEmpty(userToken)) {
                startActivityForResult(SignIn.intent(this), 1)
            } else {
                startActivity(Intent(this, UserVipActivity::class.java))
            }
        }
        binding.signOutButton.setOnClickListener {
            val signOutDialogFragment = SignOutDialogFragment()
            signOutDialogFragment.addSignOutSuccessCallback(object : SignOutDialogFragment.SignOutSuccessCallback {
                override fun success() {
                    // Clearing userToken makes the gated clicks route to sign-in again without
                    // waiting for onResume.
                    userToken = ""
                    Toast.makeText(this@UserSettingsActivity, R.string.account_signed_out, Toast.LENGTH_SHORT).show()
                    updateDeletionNotice()
                }

            })
            signOutDialogFragment.show(supportFragmentManager, "sign_out")
        }
        // DATA caches the decoded source on disk so the animated tip image is not decoded again on
        // every visit.
        val centerInsideTransform = RequestOptions().centerInside().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
        Glide.with(this)
            .asGif()
            .load(R.drawable.settings_vip_tips_image)
            .apply(centerInsideTransform)
            .into(binding.hideAdVipTipsView)
        // Each emission recomputes mCurrentUser. If several users share the stored token, the last
        // one wins; no match gives the signed-out view.
        userViewModel.observeUsers().observe(this, Observer<List<User>> { users ->
            mCurrentUser = null
            if (users != null && users.isNotEmpty()) {
                for (user in users) {
                    if (user.token == DataShare.getString("mirror_user_token_key", "")) {
                        mCurrentUser = user
                    }
                }
            }
            updateUserView(mCurrentUser)
        })
        // An empty list is still passed on, which selects the subscribe-prompt branch of
        // updateUserGoodsView.
        userViewModel.observeUserGoods().observe(this, Observer<List<UserGoods>> { userGoods ->
            val userGoodsList = ArrayList<UserGoods>()
            if (userGoods != null && userGoods.isNotEmpty()) {
                for (userGoodsItem in userGoods) {
                    if (userGoodsItem.token == DataShare.getString("mirror_user_token_key", "")) {
                        userGoodsList.add(userGoodsItem)
                    }
                }
            }
            updateUserGoodsView(userGoodsList)
        })
        // The banner container is hidden when the ad is closed or fails to load.
        AdManager.instance.showGMBannerAd(this, binding.adContainer, "AD_UNIT_ID_PLACEHOLDER", object : AdListener() {
            override fun adClose() {
                binding.adContainer.visibility = View.GONE
            }

            override fun adError(error: String?) {
                super.adError(error)
                binding.adContainer.visibility = View.GONE
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The token is reread on every resume, so sign-ins and sign-outs made on other screens
        // show up here.
        userToken = DataShare.getString("mirror_user_token_key", "")
        if (!TextUtils.isEmpty(userToken)) {
            // The refresh runs only for a signed-in user, on lifecycleScope.
            lifecycleScope.launch { AccountManager.refresh() }
        }
        updateDeletionNotice()
    }

    /**
     * Joins the non-empty start and end times with "~". With only a start time "S" the result is
     * "S"; with neither it is an empty string.
     */
    private fun validity(userGoods: UserGoods): String {
        return listOfNotNull(
            userGoods.effictStartTime.takeIf { !it.isNullOrEmpty() },
            userGoods.effictEndTime.takeIf { !it.isNullOrEmpty() }
        ).joinToString("~")
    }

}
