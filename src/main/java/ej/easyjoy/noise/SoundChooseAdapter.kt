/*
 * Shows a list of Sound entries in a RecyclerView and highlights the row whose index equals
 * checkPosition. setData replaces the backing list. onCreateViewHolder inflates one row binding
 * and keeps its views in a SoundViewHolder. onBindViewHolder copies the texts and title color from
 * the Sound, then sets the selected or plain style. Neither setData nor a change to checkPosition
 * notifies the adapter, so the caller must ask for a refresh before rows update.
 */
package ej.easyjoy.noise

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.SoundChooseAdapterLayoutBinding

class SoundChooseAdapter :
    RecyclerView.Adapter<SoundChooseAdapter.SoundViewHolder>() {
    /**
     * setData copies the caller's elements in here, so later changes to the caller's list do not
     * reach the adapter.
     */
    private var mData = ArrayList<Sound>()
    /**
     * Starts at 0, so the first row is highlighted until it is changed; a value outside 0 until
     * size-1 highlights no row.
     */
    var checkPosition = 0

    override
    fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        holder.soundValueView!!.text=mData[position].soundValue
        holder.soundMessageView!!.text=mData[position].soundMessage
        holder.soundTitleView!!.text=mData[position].soundTitle
        holder.soundTitleView!!.setTextColor(mData[position].soundColor)
        // Both branches set the background, icon visibility and both text colors, because a
        // recycled holder still carries the previous row's style.
        if (checkPosition==position){
            holder.root!!.setBackgroundResource(R.drawable.sound_value_tips_bg_1)
            holder.soundImageView!!.visibility=View.VISIBLE
            holder.soundValueView!!.setTextColor(holder.root!!.context.resources.getColor(R.color.main_text_dark_color_1))
            holder.soundMessageView!!.setTextColor(holder.root!!.context.resources.getColor(R.color.main_text_dark_color_1))
        }else{
            holder.root!!.setBackgroundResource(R.drawable.sound_value_tips_bg)
            holder.soundImageView!!.visibility=View.INVISIBLE
            holder.soundValueView!!.setTextColor(holder.root!!.context.resources.getColor(R.color.main_text_color))
            holder.soundMessageView!!.setTextColor(holder.root!!.context.resources.getColor(R.color.main_text_color))
        }
    }

    override fun getItemCount(): Int = mData.size

    override
    fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SoundViewHolder {
        val binding = SoundChooseAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SoundViewHolder(binding)
    }

    class SoundViewHolder(binding: SoundChooseAdapterLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        var root: LinearLayout? = binding.group
        var soundValueView: TextView? = binding.soundValueView
        var soundMessageView: TextView? = binding.soundMessageView
        var soundTitleView: TextView? = binding.soundTitleView
        var soundImageView: ImageView? = binding.soundImageView
    }

    /**
     * Clears the list first, so an empty list leaves the adapter with no rows.
     */
    fun setData(data: List<Sound>) {
        mData.clear()
        mData.addAll(data)
    }

}
