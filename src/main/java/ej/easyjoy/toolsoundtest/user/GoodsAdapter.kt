/*
 * Shows a list of goods in a RecyclerView, binding each row to its goods' icon, name, introduction
 * and prices. ListAdapter computes list changes with Goods.DIFFCALLBACK. The adapter holds the
 * click listener and passes it to each holder at bind time. Rows bound before the listener is set
 * keep the earlier, possibly null, one until they are bound again.
 */
package ej.easyjoy.toolsoundtest.user

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.AdapterGoodsLayoutBinding
import ej.easyjoy.toolsoundtest.vo.Goods
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.Locale

class GoodsAdapter : ListAdapter<Goods, GoodsAdapter.GoodsViewHolder>(Goods.DIFFCALLBACK) {
    interface OnBuyClickListener {
        fun onClick(goods: Goods)
    }

    class GoodsViewHolder(var binding: AdapterGoodsLayoutBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(goods: Goods, listener: OnBuyClickListener?) {
            binding.run {
                GoodsIcon.load(goodsIconView, goods.icon)
                // Every bind reloads the animated tip GIF from the drawable resource, and only the
                // source data is cached on disk.
                Glide.with(binding.rootView.context).asGif()
                    .load(R.drawable.subscribe_tips_drawable)
                    .apply(
                        RequestOptions().centerInside().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(subscribeTipsView)
                goodsNameView.text = goods.name
                goodsMessageView.text = goods.introduction
                // Assigning flags replaces all of the paint's flags with strike-through alone, so
                // the original price is drawn crossed out.
                goodsCostPriceView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                goodsCostPriceView.visibility = if(goods.costPrice == null) View.GONE else View.VISIBLE
                goodsCostPriceView.text = "价格¥${goods.costPrice?.toString() ?: ""}"
                // The sale price is shown with two decimals in US format, so 9.9 becomes ¥9.90; a
                // null price leaves just the symbol.
                goodsRealPriceView.text = "¥${goods.salePrice?.let {String.format(Locale.US, "%.2f", it.toDouble())} ?: ""}"
                rootView.setOnClickListener {
                    listener?.onClick(goods)
                }
            }
        }
    }

   private var onBuyClickListener: OnBuyClickListener? = null

    fun setOnBuyClickListener(onBuyClickListener: OnBuyClickListener) {
        this.onBuyClickListener = onBuyClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val binding = AdapterGoodsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        holder.bind(currentList[position], onBuyClickListener)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }
}
