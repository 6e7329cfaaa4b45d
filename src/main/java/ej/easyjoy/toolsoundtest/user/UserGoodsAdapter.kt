/*
 * Lists the user's goods in a RecyclerView and diffs updated lists with UserGoods.DIFFCALLBACK.
 * Each row shows the item's icon through GoodsIcon and its introduction, then takes one of two
 * looks based on status. A current item shows its valid period and a full-colour icon, with no buy
 * button. An expired item gets a name suffix, a grey icon and a clickable buy button. Taps on an
 * expired row or its button go to the adapter's single OnBuyClickListener, together with that
 * row's item.
 */
package ej.easyjoy.toolsoundtest.user

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ej.easyjoy.noisechecker.cn.databinding.AdapterUserGoodsLayoutBinding
import ej.easyjoy.toolsoundtest.vo.UserGoods

class UserGoodsAdapter : ListAdapter<UserGoods, UserGoodsAdapter.GoodsViewHolder>(UserGoods.DIFFCALLBACK) {

    private var onBuyClickListener: OnBuyClickListener? = null

    fun setOnBuyClickListener(onBuyClickListener: OnBuyClickListener) {
        this.onBuyClickListener = onBuyClickListener
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        holder.bind(getItem(position), onBuyClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val binding = AdapterUserGoodsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    class GoodsViewHolder(var binding: AdapterUserGoodsLayoutBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view property touched below is set in both branches. View holders are reused, so a
         * row would otherwise keep the look of the item it showed before.
         */
        fun bind(userGoods: UserGoods, listener: OnBuyClickListener?) {
            GoodsIcon.load(binding.goodsIconView, userGoods.goodsTypeIcon)
            binding.goodsMessageView.text = userGoods.goodsTypeIntroduction
            binding.buyButton.setOnClickListener {
                listener?.onClick(userGoods)
            }
            binding.rootView.setOnClickListener {
                listener?.onClick(userGoods)
            }
            binding.apply {
                // Status 0 marks an expired item; otherwise the valid period is shown
                if (userGoods.status == null || userGoods.status != 0) {
                    goodsNameView.text = userGoods.goodsTypeName
                    // Clickable is cleared after the listeners above are set, because
                    // setOnClickListener makes a view clickable again. Reversing the order would
                    // let taps on a current row reach the listener.
                    buyButton.isClickable = false
                    rootView.isClickable = false
                    buyButton.visibility = View.GONE
                    goodsTimeGroup.visibility = View.VISIBLE
                    // Null or empty times are dropped before joining. Two times give "start~end",
                    // a single time shows alone without a tilde, and no times give an empty
                    // string.
                    goodsTimeView.text = listOf(
                        userGoods.effictStartTime,
                        userGoods.effictEndTime
                    ).filterNot { it.isNullOrEmpty() }
                        .joinToString("~")
                    val matrix = ColorMatrix().also {
                        // Saturation 1 leaves the icon's colours as they are. The expired branch
                        // uses 0 to turn the icon greyscale.
                        it.setSaturation(1f)
                    }
                    val filter = ColorMatrixColorFilter(matrix)
                    goodsIconView.colorFilter = filter
                } else {
                    // The suffix is appended to the goods name to mark the item as expired.
                    goodsNameView.text = userGoods.goodsTypeName + "（已过期）"
                    buyButton.isClickable = true
                    rootView.isClickable = true
                    buyButton.visibility = View.VISIBLE
                    goodsTimeGroup.visibility = View.GONE
                    val matrix = ColorMatrix().also {
                        it.setSaturation(0f)
                    }
                    val filter = ColorMatrixColorFilter(matrix)
                    goodsIconView.colorFilter = filter
                }
            }
        }
    }

    interface OnBuyClickListener {
        fun onClick(goods: UserGoods)
    }
}
