/*
 * Describes a file or folder entry and supplies a DiffUtil callback for list adapters. Identity is
 * decided by name alone, and content changes are found with the data class equals.
 */
package ej.easyjoy.toolsoundtest.vo

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * @property name 文件名
 * @property isDir 是否是文件夹
 * @property size 文件大小
 * @property createTime 文件创建时间
 * @property type 文件类型
 * @property path 文件路径
 */
data class CustomFile(
    var name: String,
    var isDir: Boolean,
    var size: Long,
    var createTime: Long,
    var type: CustomType?,
    var path: String
) {
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<CustomFile> =
            object : DiffUtil.ItemCallback<CustomFile>() {

                override fun areItemsTheSame(oldItem: CustomFile, newItem: CustomFile): Boolean {
                    // Two entries with the same name in different folders count as the same item,
                    // even if their paths differ.
                    return oldItem.name == newItem.name
                }

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: CustomFile, newItem: CustomFile): Boolean {
                    // Data class equality compares all six fields. CustomType is also a data
                    // class, so types are compared by value.
                    return (oldItem == newItem)
                }
            }
    }
}
