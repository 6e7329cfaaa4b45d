/*
 * Shows a list of CustomFile entries in a RecyclerView. Directories show only a name, a folder
 * icon and a time; other files also show a resolved type, a formatted size and an audio icon.
 * ListAdapter diffs each submitted list through CustomFile.DIFF_CALLBACK. A tap on a row's root
 * view reports that row's item to the listener registered with setOnItemClickListener.
 */
package ej.easyjoy.toolsoundtest.filemanager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.AdapterFileManagerListLayoutBinding
import ej.easyjoy.toolsoundtest.vo.CustomFile
import java.text.SimpleDateFormat

class FileManagerListAdapter :
    ListAdapter<CustomFile, FileManagerListAdapter.ListViewHolder>(CustomFile.DIFF_CALLBACK) {

    /**
     * Read at bind time and captured per row, so rows bound before a listener is set keep a null
     * listener until they are rebound.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(currentList[position], onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        return ListViewHolder(AdapterFileManagerListLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class ListViewHolder(private val binding: AdapterFileManagerListLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(customFile: CustomFile, listener: OnItemClickListener?) {
            // A new formatter is made on every bind; with no locale given it uses the device
            // default locale.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            binding.nameView.text = customFile.name
            // Both branches set visibility explicitly, so a recycled view that last showed a
            // directory gets its type and size views back.
            if (customFile.isDir) {
                binding.typeView.visibility = View.GONE
                binding.sizeView.visibility = View.GONE
                binding.iconView.setImageResource(R.drawable.file_manager_dir_icon)
            } else {
                binding.typeView.visibility = View.VISIBLE
                binding.sizeView.visibility = View.VISIBLE
                // The path becomes a URI first; if getUri fails it returns null, getType then
                // returns null, and the type text is cleared.
                val type =
                    FileUtils.getType(binding.root.context, FileUtils.getUri(binding.root.context, customFile.path))
                // The type may be unresolvable; clear the text so a recycled view shows no stale value
                binding.typeView.text = type?.type
                binding.iconView.setImageResource(R.drawable.file_manager_audio_icon)
                // Sizes are scaled in powers of 1024, so 2048 bytes shows as "2.00KB".
                binding.sizeView.text = FileUtils.getSizeText(customFile.size)
            }
            binding.timeView.text = dateFormat.format(customFile.createTime)
            // The listener is replaced on each bind, so a recycled row reports its current item,
            // not an earlier one.
            binding.rootView.setOnClickListener {
                listener?.onClick(customFile)
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(customFile: CustomFile)
    }
}
