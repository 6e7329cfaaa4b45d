package ej.easyjoy.toolsoundtest.vo

import androidx.recyclerview.widget.DiffUtil

/**
 * One folder of the file browser's path bar.
 *
 * @property name 文件夹名
 * @property path 文件夹路径
 */
data class CustomDir(
    var name: String,
    var path: String
) {
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<CustomDir> =
            object : DiffUtil.ItemCallback<CustomDir>() {
                override fun areItemsTheSame(oldItem: CustomDir, newItem: CustomDir): Boolean {
                    return oldItem.path == newItem.path
                }

                override fun areContentsTheSame(oldItem: CustomDir, newItem: CustomDir): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
