/*
 * Shows a list of UserGoods rows, each bound through a generated view binding. ListAdapter diffs
 * list changes with UserGoods.DIFFCALLBACK, and each GoodsViewHolder fills icon, validity period,
 * introduction and name from one item. A status of 0 adds a fixed suffix to the name and greys the
 * icon; any other status shows the plain name and full colour.
 */
package ej.easyjoy.toolsoundtest.user

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ej.easyjoy.noisechecker.cn.databinding.AdapterUserGoodsLayout2Binding
import ej.easyjoy.toolsoundtest.vo.UserGoods

class UserGoodsAdapter2 : ListAdapter<UserGoods, UserGoodsAdapter2.GoodsViewHolder>(UserGoods.DIFFCALLBACK) {

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): GoodsViewHolder {
        val binding = AdapterUserGoodsLayout2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodsViewHolder(binding)
    }

    class GoodsViewHolder(
            var binding: AdapterUserGoodsLayout2Binding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(userGoods: UserGoods) {
            GoodsIcon.load(binding.goodsIconView, userGoods.goodsTypeIcon)
            // Null or empty ends are dropped before joining, so start "A" and end "B" give "A~B",
            // start "A" and end null give "A", and two empty ends give an empty text.
            binding.goodsTimeView.text = listOf(userGoods.effictStartTime, userGoods.effictEndTime).filter { !it.isNullOrEmpty() }.joinToString("~")
            binding.goodsMessageView.text = userGoods.goodsTypeIntroduction
            if (userGoods.status == 0){
                binding.goodsNameView.text = userGoods.goodsTypeName + "（已过期）"
                val cm = ColorMatrix()
                // A saturation of 0 turns the icon into greyscale.
                cm.setSaturation(0f)
                val f = ColorMatrixColorFilter(cm)
                binding.goodsIconView.colorFilter = f
            }else{
                binding.goodsNameView.text = userGoods.goodsTypeName
                val cm = ColorMatrix()
                // Saturation 1 is the identity matrix; the filter is reset here because recycled
                // holders would otherwise keep the greyscale filter from an earlier row.
                cm.setSaturation(1f)
                val f = ColorMatrixColorFilter(cm)
                binding.goodsIconView.colorFilter = f

            }
        }
    }
}
