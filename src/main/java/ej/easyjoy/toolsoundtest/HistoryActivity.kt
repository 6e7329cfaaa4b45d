/*
 * Shows the stored noise history in a list fed by database LiveData, and lets the user delete an
 * entry after a confirm dialog. It also shows the signed-in user's avatar and VIP head frame.
 * onCreate wires the buttons, the adapter and the observers, and later database changes flow back
 * through LiveData into the list and the header. The current user is found by comparing each
 * stored token with the saved "mirror_user_token_key" value. The top menu popup is built on first
 * use and reused after that.
 */
package ej.easyjoy.toolsoundtest

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import ej.easyjoy.common.newAd.AdManager
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.ActivityHistoryBinding
import ej.easyjoy.toolsoundtest.account.AccountManager
import ej.easyjoy.toolsoundtest.db.NoiseCheckerDatabase
import ej.easyjoy.toolsoundtest.user.UserSettingsActivity
import ej.easyjoy.toolsoundtest.vo.NoiseHistory
import ej.easyjoy.toolsoundtest.vo.User
import ej.easyjoy.toolsoundtest.vo.UserGoods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.support.NmAppSupport
import java.io.File
import java.text.SimpleDateFormat

class HistoryActivity : BaseActivity() {

    lateinit var binding: ActivityHistoryBinding
    private lateinit var historyAdapter: HistoryAdapter
    private var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Built lazily by initCalMenu on the first menu tap and kept for every later tap.
     */
    private var calMenuPop: CustomPopupWindow? = null
    /**
     * Refreshed each time the user-goods observer fires.
     */
    private var isVip = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.main_bg_color_dark)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.mainUserButton.setOnClickListener {
            val intent = Intent(this, UserSettingsActivity::class.java)
            startActivity(intent)
        }
        binding.mainMenuButton.setOnClickListener {
            initCalMenu(it)
        }

        historyAdapter = HistoryAdapter()
        binding.recyclerView.adapter = historyAdapter
        historyAdapter.setOnItemLongClickListener(object : HistoryAdapter.OnItemLongCLickListener {
            override fun onItemLongCLick(noiseHistory: NoiseHistory) {
                showDeleteDialog(noiseHistory)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The observer is bound to this activity's lifecycle, and each emitted list replaces the
        // adapter contents. Because of this, deletes made on the IO thread appear without a manual
        // refresh.
        NoiseCheckerDatabase.get().getNoiseHistoryDao().observeNoiseHistories().observe(this, Observer {
            historyAdapter.submitList(it)
        })

        // Finishes this screen, returning to the activity below it on the back stack.
        binding.noiseButton.setOnClickListener {
            finish()
        }

        observeUserInfo()
    }

    private fun observeUserInfo() {
        NoiseCheckerDatabase.get().getUserDao().observeUsers().observe(this, Observer {
            // When several rows share the token, the last match wins. When none matches, user
            // stays null and the default icon is shown.
            var user: User? = null
            for (user0 in it) {
                if (user0.token == DataShare.getString("mirror_user_token_key", "")) {
                    user = user0
                }
            }
            updateUserView(user)
        })
        NoiseCheckerDatabase.get().getUserGoodsDao().observeUserGoods().observe(this, Observer {
            // The matching goods are collected and passed on, but the head frame below is chosen
            // only from AccountManager.isVip().
            val userGoodsList = arrayListOf<UserGoods>()
            for (userGoods in it) {
                if (userGoods.token == DataShare.getString("mirror_user_token_key", "")) {
                    userGoodsList.add(userGoods)
                }
            }
            updateUserGoodsView(userGoodsList)
        })
    }

    private fun showDeleteDialog(noiseHistory: NoiseHistory) {
        val historyDeleteFragment = HistoryDeleteFragment()
        historyDeleteFragment.setOnConfirmListener(object : HistoryDeleteFragment.OnConfirmListener {
            override fun onConfirm() {
                // The row is deleted first, then the file named by fileName is removed if it
                // exists. Both steps run on the IO dispatcher, off the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    NoiseCheckerDatabase.get().getNoiseHistoryDao().delete(noiseHistory)
                    // TextUtils.isEmpty treats null as empty, so the !! below cannot throw, and a
                    // blank name skips file removal.
                    if (!TextUtils.isEmpty(noiseHistory.fileName)) {
                        val file = File(noiseHistory.fileName!!)
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                }
            }
        })
        historyDeleteFragment.show(supportFragmentManager, "delete")
    }

    private fun updateUserGoodsView(userGoodsList: List<UserGoods>) {
        isVip = AccountManager.isVip()
        if (isVip) {
            // VIP users get one head-frame drawable and everyone else gets the other, whatever the
            // goods list holds.
            binding.mainUserHeadView.setBackgroundResource(R.drawable.vip_head_backgroud_drawable_1)
        } else {
            binding.mainUserHeadView.setBackgroundResource(R.drawable.vip_enable_head_backgroud_drawable_1)
        }
    }

    /**
     * Both branches crop the image to a circle. A user's headImg shows the
     * default icon until it loads.
     */
    private fun updateUserView(user: User?) {
        // No matching user means no avatar URL, so the bundled icon is loaded and cropped to a
        // circle.
        if (user == null) {
            Glide.with(this).load(R.drawable.main_top_user_icon).apply(
                RequestOptions.bitmapTransform(
                    CircleCrop()
                )
            ).apply(RequestOptions()).into(binding.mainUserHeadView)
        } else {
            Glide.with(this).load(user?.headImg).apply(
                RequestOptions.bitmapTransform(
                    CircleCrop()
                )
            ).apply(RequestOptions().placeholder(R.drawable.main_top_user_icon)).into(binding.mainUserHeadView)
        }
    }

    private fun initCalMenu(anchor: View) {
        // Inflation, listener wiring and the audit check happen only once. Later calls just show
        // the cached popup under the new anchor.
        if (calMenuPop == null){
            val contentView = LayoutInflater.from(this).inflate(R.layout.module_top_menu_layout, null)
            val mPop = CustomPopupWindow(this, contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            mPop.contentView = contentView
            // comment_on_us_menu resolves through the View extension property declared alongside
            // this activity.
            mPop.contentView.comment_on_us_menu.setOnClickListener {
                mPop.dismiss()
                NmAppSupport.requestReview(this, lifecycleScope)
            }
            mPop.contentView.ad_menu.setOnClickListener {
                mPop.dismiss()
                val uri = Uri.parse("https://apps.example")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            mPop.contentView.product_menu.setOnClickListener {
                mPop.dismiss()
                NmAppSupport.openWebPage(this)
            }
            // When AdManager reports that the ad should not be shown for auditing, the ad entry
            // and its divider are hidden together.
            if (!AdManager.getInstance().showAdForAuditing(this)) {
                mPop.contentView.ad_menu.visibility = View.GONE
                mPop.contentView.divider_view_1.visibility = View.GONE
            }
            calMenuPop = mPop
        }
        calMenuPop?.showAsDropDown(anchor)
    }
}
