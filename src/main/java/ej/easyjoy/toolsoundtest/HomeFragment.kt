package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.carlos.voiceline.mylibrary.VoiceLineView
import ej.easyjoy.noisechecker.cn.R

/**
 * These getters search the fragment's own view on every read and cache nothing. requireView()
 * throws IllegalStateException before onCreateView returns or after onDestroyView, so use them
 * only while the view exists.
 */
private val Fragment.start_test: ImageView get() = this.requireView().findViewById(R.id.start_test)
private val Fragment.file_start_test: ImageView get() = this.requireView().findViewById(R.id.file_start_test)

private val Fragment.time_text: TextView get() = this.requireView().findViewById(R.id.time_text)

/**
 * Every layout read through these getters must define all five ids of each group, or the first
 * read of a missing one fails.
 */
private val Fragment.value_view_1: ImageView get() = this.requireView().findViewById(R.id.value_view_1)
private val Fragment.value_view_2: ImageView get() = this.requireView().findViewById(R.id.value_view_2)
private val Fragment.value_view_3: ImageView get() = this.requireView().findViewById(R.id.value_view_3)
private val Fragment.value_view_4: ImageView get() = this.requireView().findViewById(R.id.value_view_4)
private val Fragment.value_view_5: ImageView get() = this.requireView().findViewById(R.id.value_view_5)

private val Fragment.min_value_view_1: ImageView get() = this.requireView().findViewById(R.id.min_value_view_1)
private val Fragment.min_value_view_2: ImageView get() = this.requireView().findViewById(R.id.min_value_view_2)
private val Fragment.min_value_view_3: ImageView get() = this.requireView().findViewById(R.id.min_value_view_3)
private val Fragment.min_value_view_4: ImageView get() = this.requireView().findViewById(R.id.min_value_view_4)
private val Fragment.min_value_view_5: ImageView get() = this.requireView().findViewById(R.id.min_value_view_5)

private val Fragment.max_value_view_1: ImageView get() = this.requireView().findViewById(R.id.max_value_view_1)
private val Fragment.max_value_view_2: ImageView get() = this.requireView().findViewById(R.id.max_value_view_2)
private val Fragment.max_value_view_3: ImageView get() = this.requireView().findViewById(R.id.max_value_view_3)
private val Fragment.max_value_view_4: ImageView get() = this.requireView().findViewById(R.id.max_value_view_4)
private val Fragment.max_value_view_5: ImageView get() = this.requireView().findViewById(R.id.max_value_view_5)

/**
 * The id must belong to a VoiceLineView in the layout, or the read fails with a cast error.
 */
private val Fragment.voice_line: VoiceLineView get() = this.requireView().findViewById(R.id.voice_line)

private val Fragment.image_cursor: ImageView get() = this.requireView().findViewById(R.id.image_cursor)

/**
 * The same names are declared for Fragment, Dialog and Activity. Kotlin picks the getter by the
 * static receiver type, so these apply only when the receiver is a Dialog.
 */
private val Dialog.start_test: ImageView get() = this.findViewById(R.id.start_test)
private val Dialog.file_start_test: ImageView get() = this.findViewById(R.id.file_start_test)

/**
 * The cast fails at read time if the id is absent or names a view that is not a TextView.
 */
private val Dialog.time_text: TextView get() = this.findViewById(R.id.time_text) as TextView

private val Dialog.value_view_1: ImageView get() = this.findViewById(R.id.value_view_1)
private val Dialog.value_view_2: ImageView get() = this.findViewById(R.id.value_view_2)
private val Dialog.value_view_3: ImageView get() = this.findViewById(R.id.value_view_3)
private val Dialog.value_view_4: ImageView get() = this.findViewById(R.id.value_view_4)
private val Dialog.value_view_5: ImageView get() = this.findViewById(R.id.value_view_5)

private val Dialog.min_value_view_1: ImageView get() = this.findViewById(R.id.min_value_view_1)
private val Dialog.min_value_view_2: ImageView get() = this.findViewById(R.id.min_value_view_2)
private val Dialog.min_value_view_3: ImageView get() = this.findViewById(R.id.min_value_view_3)
private val Dialog.min_value_view_4: ImageView get() = this.findViewById(R.id.min_value_view_4)
private val Dialog.min_value_view_5: ImageView get() = this.findViewById(R.id.min_value_view_5)

private val Dialog.max_value_view_1: ImageView get() = this.findViewById(R.id.max_value_view_1)
private val Dialog.max_value_view_2: ImageView get() = this.findViewById(R.id.max_value_view_2)
private val Dialog.max_value_view_3: ImageView get() = this.findViewById(R.id.max_value_view_3)
private val Dialog.max_value_view_4: ImageView get() = this.findViewById(R.id.max_value_view_4)
private val Dialog.max_value_view_5: ImageView get() = this.findViewById(R.id.max_value_view_5)


private val Dialog.voice_line: VoiceLineView get() = this.findViewById(R.id.voice_line)

private val Dialog.image_cursor: ImageView get() = this.findViewById(R.id.image_cursor)

/**
 * Activity lookups search the whole window content, so an id inside an attached fragment's layout
 * is also found here.
 */
private val Activity.start_test: ImageView get() = this.findViewById(R.id.start_test)
private val Activity.file_start_test: ImageView get() = this.findViewById(R.id.file_start_test)

private val Activity.time_text: TextView get() = this.findViewById(R.id.time_text)

private val Activity.value_view_1: ImageView get() = this.findViewById(R.id.value_view_1)
private val Activity.value_view_2: ImageView get() = this.findViewById(R.id.value_view_2)
private val Activity.value_view_3: ImageView get() = this.findViewById(R.id.value_view_3)
private val Activity.value_view_4: ImageView get() = this.findViewById(R.id.value_view_4)
private val Activity.value_view_5: ImageView get() = this.findViewById(R.id.value_view_5)

private val Activity.min_value_view_1: ImageView get() = this.findViewById(R.id.min_value_view_1)
private val Activity.min_value_view_2: ImageView get() = this.findViewById(R.id.min_value_view_2)
private val Activity.min_value_view_3: ImageView get() = this.findViewById(R.id.min_value_view_3)
private val Activity.min_value_view_4: ImageView get() = this.findViewById(R.id.min_value_view_4)
private val Activity.min_value_view_5: ImageView get() = this.findViewById(R.id.min_value_view_5)

private val Activity.max_value_view_1: ImageView get() = this.findViewById(R.id.max_value_view_1)
private val Activity.max_value_view_2: ImageView get() = this.findViewById(R.id.max_value_view_2)
private val Activity.max_value_view_3: ImageView get() = this.findViewById(R.id.max_value_view_3)
private val Activity.max_value_view_4: ImageView get() = this.findViewById(R.id.max_value_view_4)
private val Activity.max_value_view_5: ImageView get() = this.findViewById(R.id.max_value_view_5)

private val Activity.voice_line: VoiceLineView get() = this.findViewById(R.id.voice_line)

private val Activity.image_cursor: ImageView get() = this.findViewById(R.id.image_cursor)
