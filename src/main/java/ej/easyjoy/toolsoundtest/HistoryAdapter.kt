/*
 * Shows saved noise test records in a RecyclerView list and opens the result screen for one of
 * them. ListAdapter diffs submitted lists with the record type's callback. onCreateViewHolder
 * inflates a row binding, and onBindViewHolder gives the row its record plus whatever long-click
 * listener is set at that moment. Tapping a row starts TestResultActivity with the record's id,
 * values, times, location and file name as extras. A long press only forwards the record to the
 * listener.
 */
package ej.easyjoy.toolsoundtest

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ej.easyjoy.noisechecker.cn.databinding.AdapterHistoryLayoutBinding
import ej.easyjoy.toolsoundtest.vo.NoiseHistory
import java.text.SimpleDateFormat

class HistoryAdapter: ListAdapter<NoiseHistory, HistoryAdapter.HistoryViewHolder>(NoiseHistory.DIFFCALLBACK) {

    interface OnItemLongCLickListener {
        fun onItemLongCLick(noiseHistory: NoiseHistory)
    }

    class HistoryViewHolder(var binding: AdapterHistoryLayoutBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills one row from the record, with the start time formatted in the default locale. The
         * place row is hidden when location is null or empty, and the recording hint shows only
         * when fileName is non-empty.
         */
        fun bind(noiseHistory: NoiseHistory, listener: OnItemLongCLickListener?) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            binding.time.text = sdf.format(noiseHistory.startTime)
            binding.max.text = "${noiseHistory.maxValue}dB"
            binding.min.text = "${noiseHistory.minValue}dB"
            binding.avg.text = "${noiseHistory.avgValue}dB"
            if (!TextUtils.isEmpty(noiseHistory.location)) {
                binding.placeGroup.visibility = View.VISIBLE
                binding.place.text = noiseHistory.location
            } else {
                binding.placeGroup.visibility = View.GONE
            }
            if (TextUtils.isEmpty(noiseHistory.fileName)) {
                binding.recordFileTipsView.visibility = View.GONE
            } else {
                binding.recordFileTipsView.visibility = View.VISIBLE
            }
            binding.between.text = TimeUtils.getTimeText(noiseHistory.duration)
            // The extra keys are the same ones HomeFragment uses when it opens the result screen
            // after a test.
            binding.rootView.setOnClickListener {
                val intent = Intent(binding.root.context, TestResultActivity::class.java)
                intent.putExtra("noise_data_id", noiseHistory.id)
                intent.putExtra("result_data_ave", noiseHistory.avgValue)
                intent.putExtra("result_data_min", noiseHistory.minValue)
                intent.putExtra("result_data_max", noiseHistory.maxValue)
                intent.putExtra("time_between", noiseHistory.duration)
                intent.putExtra("start_time", noiseHistory.startTime)
                intent.putExtra("end_time", noiseHistory.endTime)
                intent.putExtra("location", noiseHistory.location)
                intent.putExtra("record_file_name", noiseHistory.fileName)
                binding.root.context.startActivity(intent)
            }
            // Returning true consumes the long press, so the click listener does not also fire for
            // it. With no listener set, the press is still consumed and nothing happens.
            binding.rootView.setOnLongClickListener {
                listener?.onItemLongCLick(noiseHistory)
                true
            }
        }
    }

    private var onItemLongCLickListener: OnItemLongCLickListener? = null

    /**
     * Only rows bound after this call get the new listener, because bind captures the value at
     * bind time.
     */
    fun setOnItemLongClickListener(onItemLongCLickListener: OnItemLongCLickListener?) {
        this.onItemLongCLickListener = onItemLongCLickListener
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(currentList[position], onItemLongCLickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        return HistoryViewHolder(AdapterHistoryLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
