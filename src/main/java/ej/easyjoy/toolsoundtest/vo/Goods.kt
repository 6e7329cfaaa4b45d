package ej.easyjoy.toolsoundtest.vo

import androidx.recyclerview.widget.DiffUtil

/**
 * One goods item of the catalogue as the VIP screen and the pay sheet show it. identify is the id
 * an order is created for.
 */
data class Goods(
    var identify: String?,
    var name: String?,
    var introduction: String?,
    var icon: String?,
    var salePrice: Double?,
    var costPrice: Double?,
    var desc: String?,
) {
    companion object {
        var DIFFCALLBACK: DiffUtil.ItemCallback<Goods> = object : DiffUtil.ItemCallback<Goods>() {
            override fun areContentsTheSame(oldItem: Goods, newItem: Goods): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Goods, newItem: Goods): Boolean {
                return oldItem.identify == newItem.identify
            }
        }
    }
}
