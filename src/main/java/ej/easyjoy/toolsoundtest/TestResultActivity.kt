package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import ej.easyjoy.noisechecker.cn.R

/**
 * These accessors are private, so only code in this file can use them. Each read repeats the
 * lookup. The view must come from the current content view, or the read fails because the result
 * is null but the declared type is non-null.
 */
private val Activity.custom_titleBar: CustomTitleBar
    get() = findViewById(R.id.custom_titleBar)
private val Activity.sound_recycler_view: RecyclerView
    get() = findViewById(R.id.sound_recycler_view)
private val Activity.result_group: LinearLayout
    get() = findViewById(R.id.result_group)
private val Activity.ave_view: TextView
    get() = findViewById(R.id.ave_view)
private val Activity.max_view: TextView
    get() = findViewById(R.id.max_view)
private val Activity.min_view: TextView
    get() = findViewById(R.id.min_view)
private val Activity.ave_result_view: TextView
    get() = findViewById(R.id.ave_result_view)
private val Activity.max_result_view: TextView
    get() = findViewById(R.id.max_result_view)
private val Activity.min_result_view: TextView
    get() = findViewById(R.id.min_result_view)
private val Activity.record_play_group: LinearLayout
    get() = findViewById(R.id.record_play_group)
/**
 * Callers that touch the seek bar on every playback tick should hold it in a local, because each
 * read here repeats the lookup.
 */
private val Activity.play_process_bar: SeekBar
    get() = findViewById(R.id.play_process_bar)
private val Activity.play_button: ImageView
    get() = findViewById(R.id.play_button)
private val Activity.place_view: TextView
    get() = findViewById(R.id.place_view)
private val Activity.start_time_view: TextView
    get() = findViewById(R.id.start_time_view)
private val Activity.end_time_view: TextView
    get() = findViewById(R.id.end_time_view)
private val Activity.file_view: TextView
    get() = findViewById(R.id.file_view)
private val Activity.duration_view: TextView
    get() = findViewById(R.id.duration_view)
private val Activity.time_view: TextView
    get() = findViewById(R.id.time_view)
private val Activity.save_button: TextView
    get() = findViewById(R.id.save_button)
private val Activity.record_tips_view: ImageView
    get() = findViewById(R.id.record_tips_view)

/**
 * These accessors have the same names as the Activity ones and are chosen by receiver type. They
 * go through requireView(), so reading one before the fragment's view exists or after it is
 * destroyed throws IllegalStateException.
 */
private val Fragment.custom_titleBar: CustomTitleBar
    get() = requireView().findViewById(R.id.custom_titleBar)
private val Fragment.sound_recycler_view: RecyclerView
    get() = requireView().findViewById(R.id.sound_recycler_view)
private val Fragment.result_group: LinearLayout
    get() = requireView().findViewById(R.id.result_group)
private val Fragment.ave_view: TextView
    get() = requireView().findViewById(R.id.ave_view)
private val Fragment.max_view: TextView
    get() = requireView().findViewById(R.id.max_view)
private val Fragment.min_view: TextView
    get() = requireView().findViewById(R.id.min_view)
private val Fragment.ave_result_view: TextView
    get() = requireView().findViewById(R.id.ave_result_view)
private val Fragment.max_result_view: TextView
    get() = requireView().findViewById(R.id.max_result_view)
private val Fragment.min_result_view: TextView
    get() = requireView().findViewById(R.id.min_result_view)
private val Fragment.record_play_group: LinearLayout
    get() = requireView().findViewById(R.id.record_play_group)
private val Fragment.play_process_bar: SeekBar
    get() = requireView().findViewById(R.id.play_process_bar)
private val Fragment.play_button: ImageView
    get() = requireView().findViewById(R.id.play_button)
private val Fragment.place_view: TextView
    get() = requireView().findViewById(R.id.place_view)
private val Fragment.start_time_view: TextView
    get() = requireView().findViewById(R.id.start_time_view)
private val Fragment.end_time_view: TextView
    get() = requireView().findViewById(R.id.end_time_view)
private val Fragment.file_view: TextView
    get() = requireView().findViewById(R.id.file_view)
private val Fragment.duration_view: TextView
    get() = requireView().findViewById(R.id.duration_view)
private val Fragment.time_view: TextView
    get() = requireView().findViewById(R.id.time_view)
private val Fragment.save_button: TextView
    get() = requireView().findViewById(R.id.save_button)
private val Fragment.record_tips_view: ImageView
    get() = requireView().findViewById(R.id.record_tips_view)

/**
 * These are the Dialog counterparts. They are valid only once the dialog's content is set, because
 * an earlier read gets null where a non-null view is declared.
 */
private val Dialog.custom_titleBar: CustomTitleBar
    get() = findViewById(R.id.custom_titleBar)
private val Dialog.sound_recycler_view: RecyclerView
    get() = findViewById(R.id.sound_recycler_view)
private val Dialog.result_group: LinearLayout
    get() = findViewById(R.id.result_group)
private val Dialog.ave_view: TextView
    get() = findViewById(R.id.ave_view)
private val Dialog.max_view: TextView
    get() = findViewById(R.id.max_view)
private val Dialog.min_view: TextView
    get() = findViewById(R.id.min_view)
private val Dialog.ave_result_view: TextView
    get() = findViewById(R.id.ave_result_view)
private val Dialog.max_result_view: TextView
    get() = findViewById(R.id.max_result_view)
private val Dialog.min_result_view: TextView
    get() = findViewById(R.id.min_result_view)
private val Dialog.record_play_group: LinearLayout
    get() = findViewById(R.id.record_play_group)
private val Dialog.play_process_bar: SeekBar
    get() = findViewById(R.id.play_process_bar)
private val Dialog.play_button: ImageView
    get() = findViewById(R.id.play_button)
private val Dialog.place_view: TextView
    get() = findViewById(R.id.place_view)
private val Dialog.start_time_view: TextView
    get() = findViewById(R.id.start_time_view)
private val Dialog.end_time_view: TextView
    get() = findViewById(R.id.end_time_view)
private val Dialog.file_view: TextView
    get() = findViewById(R.id.file_view)
private val Dialog.duration_view: TextView
    get() = findViewById(R.id.duration_view)
private val Dialog.time_view: TextView
    get() = findViewById(R.id.time_view)
private val Dialog.save_button: TextView
    get() = findViewById(R.id.save_button)
private val Dialog.record_tips_view: ImageView
    get() = findViewById(R.id.record_tips_view)
