/*
 * Shows a directory path as a row of CustomDir segments that the user can tap, diffed through
 * CustomDir.DIFF_CALLBACK. onBindViewHolder works out whether a position is the final segment and
 * passes this, with the position, to bind. bind hides the tips view on the first segment and gives
 * the last segment the dark text colour. A tap on a segment's name sends its CustomDir to the
 * registered listener.
 */
package ej.easyjoy.toolsoundtest.filemanager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.AdapterFilePathLayoutBinding
import ej.easyjoy.toolsoundtest.vo.CustomDir

class FilePathAdapter : ListAdapter<CustomDir, FilePathAdapter.PathViewHolder>(CustomDir.DIFF_CALLBACK) {

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: PathViewHolder, position: Int) {
        var isLast = false
        // The position > 0 test means a one-item list is never treated as last, so its only
        // segment keeps the normal colour. With three segments, only position 2 is last.
        if (position > 0 && position == currentList.size - 1) {
            isLast = true
        }
        holder.bind(currentList[position], position, isLast, onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PathViewHolder {
        return PathViewHolder(AdapterFilePathLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class PathViewHolder(private val binding: AdapterFilePathLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(customDir: CustomDir, position: Int, isLast: Boolean, listener: OnItemClickListener?) {
            binding.nameView.text = customDir.name
            // Visibility is set in both branches, so a recycled view never keeps the previous
            // item's state.
            if (position == 0) {
                binding.tipsView.visibility = View.GONE
            } else {
                binding.tipsView.visibility = View.VISIBLE
            }
            // Colours are reset on every bind for the same reason.
            if (isLast) {
                binding.nameView.setTextColor(binding.root.context.resources.getColor(R.color.main_text_dark_color))
            } else {
                binding.nameView.setTextColor(binding.root.context.resources.getColor(R.color.main_text_color))
            }
            // With no listener set, taps are ignored.
            binding.nameView.setOnClickListener {
                listener?.onClick(customDir)
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(customDir: CustomDir)
    }
}
