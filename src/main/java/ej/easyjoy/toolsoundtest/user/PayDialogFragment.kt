/*
 * A bottom sheet that shows one item for sale and starts payment through one of two channels. A
 * caller must pass the item with setGoods before the sheet's view is created. onViewCreated checks
 * sign-in and a non-empty identify, fills the views from the item and wires the two pay buttons.
 * Each button sets payType and calls toPay, which shows a blocking wait dialog, awaits
 * AccountManager.checkout.pay in lifecycleScope and then maps the Checkout.Result to a toast, the
 * result screen or nothing. The optional listener is told only on success.
 */
package ej.easyjoy.toolsoundtest.user

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast
import account.ui.ErrorMessages
import app.payment.ProviderMessages
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ej.easyjoy.noisechecker.cn.databinding.FragmentPayDialogLayoutBinding
import ej.easyjoy.toolsoundtest.PrivacyActivity
import ej.easyjoy.toolsoundtest.account.AccountManager
import ej.easyjoy.toolsoundtest.account.PendingPayment
import ej.easyjoy.toolsoundtest.vo.Goods
import com.bumptech.glide.load.engine.DiskCacheStrategy
import billing.Checkout
import kotlinx.coroutines.launch
import java.util.Locale

class PayDialogFragment : BottomSheetDialogFragment() {

    /**
     * Callback fired only on Checkout.Result.Success, just before the result screen opens.
     */
    interface OnItemClickListener {
        fun onItemClick()
    }


    lateinit var binding: FragmentPayDialogLayoutBinding
    private var goods: Goods? = null
    /**
     * Defaults to the first channel; each pay button overwrites it before calling toPay.
     */
    private var payType = PAY_TYPE_ALI
    /**
     * Non-null only while a wait dialog is showing; showWaitDialog and dismissWaitDialog keep it
     * in step.
     */
    private var waitDialogFragment: WaitDialogFragment? = null

    private var onItemClickListener: OnItemClickListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPayDialogLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog!!
        val window: Window = dialog.window!!
        val windowManager = requireActivity().windowManager
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenHeight = dm.heightPixels
        // The sheet's frame is widened to the full width and its background cleared, so the
        // layout's own background shows.
        val bottomSheet =
            window.findViewById<FrameLayout>(androidx.navigation.ui.R.id.design_bottom_sheet)
        bottomSheet.setBackgroundResource(ej.easyjoy.noisechecker.cn.R.color.transparent)
        val layoutParams = bottomSheet.layoutParams
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
        // Peek at the full screen height so the sheet opens completely
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = screenHeight
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both failed checks dismiss and toast the same message, so the sheet never stays open
        // without a signed-in account and an item identify.
        if (!AccountManager.isSignedIn()) {
            dismiss()
            Toast.makeText(requireActivity(), "支付调起失败", Toast.LENGTH_SHORT).show()
            return
        }
        if (goods?.identify.isNullOrEmpty()) {
            dismiss()
            Toast.makeText(requireActivity(), "支付调起失败", Toast.LENGTH_SHORT).show()
            return
        }
        // Local non-null copy used for filling views; the click handlers below read the field
        // again instead.
        val goods = goods ?: return

        binding.payAgreementButton.setOnClickListener {
            var intent = Intent(requireContext(), PrivacyActivity::class.java)
            intent.putExtra("title", "订阅服务协议")
            intent.putExtra("url", "https://www.app-vendor.example/subscription-agreement/")
            requireActivity().startActivity(intent)
        }

        GoodsIcon.load(binding.goodsImageView, goods.icon)
        // Both pay buttons load the same animated image, and DATA caches the original resource
        // data on disk rather than transformed output.
        val options = RequestOptions()
            .centerInside()
            .diskCacheStrategy(DiskCacheStrategy.DATA)

        Glide.with(requireActivity()).asGif().load(ej.easyjoy.noisechecker.cn.R.drawable.pay_button_image_2)
            .apply(options)
            .into(binding.aliPayImageButton)

        Glide.with(requireActivity()).asGif().load(ej.easyjoy.noisechecker.cn.R.drawable.pay_button_image_2)
            .apply(options)
            .into(binding.wechatPayImageButton)


        binding.goodsNameView.text = goods.name
        binding.goodsMessageView.text = goods.introduction
        // The sale price gets two decimals with a fixed locale, e.g. 9.9 becomes 9.90 and 12
        // becomes 12.00; a null price leaves the argument empty.
        binding.goodsRealPriceView.text = getString(ej.easyjoy.noisechecker.cn.R.string.pay_price,
            (goods.salePrice?.let { String.format(Locale.US, "%.2f", it.toDouble()) }) ?: "")

        binding.goodsCostPriceView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // The crossed-out original price is hidden when null, though its text is still set with an
        // empty value after the currency sign.
        binding.goodsCostPriceView.visibility = if (goods.costPrice == null) View.GONE else View.VISIBLE
        binding.goodsCostPriceView.text = "价格¥${goods.costPrice ?: ""}"
        binding.goodsDescView.text = goods.desc
        binding.aliPayButton.setOnClickListener {
            payType = PAY_TYPE_ALI
            toPay(this@PayDialogFragment.goods!!.identify!!, payType)
        }
        binding.wechatPayButton.setOnClickListener {
            payType = PAY_TYPE_WECHAT
            toPay(this@PayDialogFragment.goods!!.identify!!, payType)
        }
    }

    fun setGoods(goods: Goods) {
        this.goods = goods
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * dismissAllowingStateLoss lets this run from the coroutine even after the host state has been
     * saved, where plain dismiss would throw.
     */
    private fun dismissWaitDialog() {
        if (waitDialogFragment != null) {
            waitDialogFragment?.dismissAllowingStateLoss()
            waitDialogFragment = null
        }
    }

    private fun toPay(
        goodsIdentify: String,
        payType: String
    ) {
        showWaitDialog()
        lifecycleScope.launch {
            // The lambda hands pay a check of whether this fragment is still attached.
            val result = AccountManager.checkout.pay(requireActivity(), goodsIdentify, payType) {
                isAdded
            }
            // The wait dialog is cleared before the isAdded check so it is reset even when the
            // fragment has gone; the early return then keeps requireActivity and requireContext
            // from running on a detached fragment.
            dismissWaitDialog()
            if (!isAdded) return@launch

            when (result) {
                is Checkout.Result.Success -> {
                    onItemClickListener?.onItemClick()
                    showResult(true)
                }
                is Checkout.Result.Pending -> {
                    PendingPayment.track(requireContext(), result.orderId)
                    Toast.makeText(requireActivity(), ej.easyjoy.noisechecker.cn.R.string.pay_pending,
                        Toast.LENGTH_LONG).show()
                    dismiss()
                }
                is Checkout.Result.Rejected -> when (result.reason) {
                    "channel" -> {
                        Toast.makeText(requireActivity(), ej.easyjoy.noisechecker.cn.R.string.pay_failed,
                            Toast.LENGTH_SHORT).show()
                    }
                    "verify" -> showResult(false)
                    else -> {
                        val msg = result.cause?.let { ErrorMessages.errorMessage(requireActivity(), it) }
                            ?: getString(ej.easyjoy.noisechecker.cn.R.string.pay_order_failed)
                        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                    }
                }
                // A cancelled payment leaves the sheet open with no message, so the user can pick
                // a channel again.
                Checkout.Result.Cancelled -> Unit
                is Checkout.Result.Error -> {
                    Toast.makeText(requireActivity(),
                        result.message ?: getString(ej.easyjoy.noisechecker.cn.R.string.pay_order_failed),
                        Toast.LENGTH_LONG).show()
                }
                Checkout.Result.Unknown -> {
                    // payType here is the parameter, so the message depends on the channel chosen
                    // for this call.
                    val msg = if (payType == PAY_TYPE_WECHAT)
                        ProviderMessages.getProviderName(requireActivity(), "wechat")
                    else getString(ej.easyjoy.noisechecker.cn.R.string.pay_order_failed)
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * PayResultActivity reads this boolean under the same key; the sheet closes right after.
     */
    private fun showResult(payState: Boolean) {
        startActivity(
            Intent(requireActivity(), PayResultActivity::class.java).putExtra("user_pay_state_key", payState)
        )
        dismiss()
    }

    private fun showWaitDialog() {
        // The guard stops a second tap from stacking wait dialogs; the dialog is non-cancelable
        // and hosted by childFragmentManager, so it belongs to this sheet.
        if (waitDialogFragment == null) {
            waitDialogFragment = WaitDialogFragment()
            waitDialogFragment!!.isCancelable = false
            waitDialogFragment!!.show(childFragmentManager, "wait_dialog")
        }
    }

    companion object {
        /**
         * These strings go to checkout.pay as the channel, and toPay compares against the second
         * one for the Unknown result.
         */
        const val PAY_TYPE_ALI = "alipay"
        const val PAY_TYPE_WECHAT = "wechat"
    }
}
