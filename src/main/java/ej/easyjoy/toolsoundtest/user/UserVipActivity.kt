/*
 * Shows the VIP purchase screen, with a catalog of goods to buy and a list of goods the user
 * already holds. onCreate builds the binding and both adapters and wires the buy listener, then
 * calls notifyDataAndUpdateView, which fills the catalog from a coroutine tied to this activity's
 * lifecycle. The user and the held goods come from UserViewModel observers keyed by a token from
 * DataShare. Tapping a catalog item opens PayDialogFragment, but only for a signed-in account.
 */
package ej.easyjoy.toolsoundtest.user

import account.ui.ErrorMessages
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.ActivityUserVipBinding
import ej.easyjoy.toolsoundtest.BaseActivity
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.PrivacyActivity
import ej.easyjoy.toolsoundtest.account.AccountManager
import ej.easyjoy.toolsoundtest.account.CatalogGoods
import ej.easyjoy.toolsoundtest.vo.Goods
import ej.easyjoy.toolsoundtest.vo.User
import kotlinx.coroutines.launch

class UserVipActivity : BaseActivity() {

    lateinit var binding: ActivityUserVipBinding
    private var goodsAdapter: GoodsAdapter? = null
    private var userViewModel: UserViewModel? = null

    private var userGoodsAdapter: UserGoodsAdapter2? = null

    /**
     * Holds the latest user emitted by observeUserByToken and is written only by that observer.
     */
    private var user: User? = null

    /**
     * Runs syncVip before the catalog fetch, so the fetch starts only after the sync returns. Any
     * exception from the fetch shows a toast, if ErrorMessages returns a non-null message, and
     * then falls back to an empty list, so the screen still updates.
     */
    private fun notifyDataAndUpdateView() {
        lifecycleScope.launch {
            AccountManager.syncVip()
            val goodsList = try {
                CatalogGoods.vipGoods(AccountManager.pay.unionWatch())
            } catch (e: Exception) {
                ErrorMessages.errorMessage(this@UserVipActivity, e)?.let { msg ->
                    Toast.makeText(this@UserVipActivity, msg, Toast.LENGTH_SHORT).show()
                }
                listOf<Goods>()
            }
            // An empty result is submitted as null rather than as the empty list.
            if (goodsList.isEmpty()) {
                goodsAdapter!!.submitList(null)
            } else {
                goodsAdapter!!.submitList(goodsList)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.vip_color_2)
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)

        // This token is read only once, and both observers below are keyed by this same value.
        val token = DataShare.getString("mirror_user_token_key", "")

        binding = ActivityUserVipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backView.setOnClickListener {
            finish()
        }

        binding.payAgreementButton.setOnClickListener {
            val intent = Intent(this, PrivacyActivity::class.java)
            intent.putExtra("title", "订阅服务协议")
            intent.putExtra("url", "https://www.vendor-site.example/subscription-agreement/")
            startActivity(intent)
        }



        goodsAdapter = GoodsAdapter()
        userGoodsAdapter = UserGoodsAdapter2()

        // A tap from a signed-out user does nothing, and no sign-in prompt is shown.
        goodsAdapter!!.setOnBuyClickListener(object : GoodsAdapter.OnBuyClickListener {
            override fun onClick(goods: Goods) {
                if (AccountManager.isSignedIn()) {
                    val dialogFragment = PayDialogFragment()
                    dialogFragment.setGoods(goods)
                    dialogFragment.show(this@UserVipActivity.supportFragmentManager, "pay")
                }
            }
        })

        binding.goodsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.goodsRecyclerView.adapter = goodsAdapter
        binding.userGoodsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.userGoodsRecyclerView.adapter = userGoodsAdapter

        // This call must come after goodsAdapter is assigned, because the launched coroutine
        // dereferences it with !!.
        notifyDataAndUpdateView()

        userViewModel!!.observeUserByToken(token!!)!!.observe(this) {
            user = it
        }

        // A null or empty list hides the recycler and shows the no-goods tip, and a non-empty list
        // does the reverse, so exactly one of the two views is visible at a time.
        userViewModel!!.observeUserGoodsByToken(token!!).observe(this) {
            if (it == null || it.isEmpty()) {
                binding.userGoodsRecyclerView.visibility = View.GONE
                userGoodsAdapter!!.submitList(null)
                binding.userGoodsNoTipsView.visibility = View.VISIBLE
            } else {
                binding.userGoodsRecyclerView.visibility = View.VISIBLE
                userGoodsAdapter!!.submitList(it)
                binding.userGoodsNoTipsView.visibility = View.GONE
            }
        }
    }




}
