/*
 * Room entity for one noise measurement record in the "history" table, holding its times,
 * duration, max, min and average levels, location and file name. Its companion DiffUtil callback
 * lets a RecyclerView adapter match records by id and redraw only the rows whose fields changed.
 */
package ej.easyjoy.toolsoundtest.vo

import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history")
data class NoiseHistory(@ColumnInfo(name = "id")@PrimaryKey(autoGenerate = true) var id: Long,
                        @ColumnInfo(name = "start_time") var startTime: Long,//开始时间
                        @ColumnInfo(name = "end_time") var endTime: Long,//结束时间
                        @ColumnInfo(name = "duration") var duration: Long,//时长
                        @ColumnInfo(name = "max_value") var maxValue: Float,//最大值
                        @ColumnInfo(name = "min_value") var minValue: Float,//最小值
                        @ColumnInfo(name = "avg_value") var avgValue: Float,//平均值
                        @ColumnInfo(name = "location") var location: String,//位置
                        @ColumnInfo(name = "fileName") var fileName: String
) {
    companion object {
        var DIFFCALLBACK: DiffUtil.ItemCallback<NoiseHistory> = object : DiffUtil.ItemCallback<NoiseHistory>() {
            override fun areItemsTheSame(oldItem: NoiseHistory, newItem: NoiseHistory): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: NoiseHistory, newItem: NoiseHistory): Boolean {
                // Data-class equality compares every constructor field, so any edited value counts
                // as changed content.
                return oldItem == newItem
            }
        }
    }
}
