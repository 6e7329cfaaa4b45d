/*
 * Lists stored history records, newest first, and lets the user delete one through a popup at the
 * bottom of the screen. onCreateView gets the database handle, onViewCreated builds the adapter
 * and wires item clicks, and onResume loads and reverses the records and hands them to the
 * adapter, so onResume depends on both earlier steps. A click on an item opens the delete popup
 * and shows a mask view over the content. Delete, cancel, the back key and any other dismissal
 * hide that mask again. Deleting removes the record from the database and from historyList, then
 * refreshes the adapter.
 */
package ej.easyjoy.noise

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment

import ej.easyfone.advert.ScreenUtils
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.FragmentNoiseHistoryBinding
import ej.easyjoy.toolsoundtest.ClockDatabase
import ej.easyjoy.toolsoundtest.HistoryModel
import ej.easyjoy.toolsoundtest.HistoryAdapter

import java.util.ArrayList
import java.util.Collections

class NoiseHistoryFragment : Fragment() {

    lateinit var binding: FragmentNoiseHistoryBinding
    private var adapter: HistoryAdapter? = null
    private var databse: ClockDatabase? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Starts empty, so the adapter built in onViewCreated shows nothing until onResume loads the
     * records.
     */
    private var historyList: List<HistoryModel> = kotlin.collections.ArrayList<HistoryModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        databse = ClockDatabase.getInstance(activity)
        binding = FragmentNoiseHistoryBinding.inflate(LayoutInflater.from(requireActivity()), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The returned list is reversed in place, and the delete handler later casts it to
        // java.util.ArrayList, so allClocks must return a mutable ArrayList.
        historyList = databse!!.allClocks
        // newest records first
        Collections.reverse(historyList)
        // The adapter is always set here, because the fragment lifecycle runs onViewCreated before
        // onResume.
        adapter!!.setData(historyList)
        adapter!!.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            adapter = HistoryAdapter(activity, historyList)
            adapter!!.setOnItemClickListener(object : HistoryAdapter.OnItemClickListener {
                override fun onItemClick(model: HistoryModel?) {
                    showDeletePopup(model!!)
                }

            })
            binding.listView.adapter = adapter
        }
    }

    private fun showDeletePopup(historyModel : HistoryModel) {

        //防止重复按按钮
        popupWindow?.dismiss()

        val view: View = View.inflate(activity, R.layout.common_delete_popup, null)
        // Focus lets the content view receive the back key in its key listener.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        val deleteV = view.findViewById<View>(R.id.delete)
        val cancelV = view.findViewById<View>(R.id.cancle)
        val textTv = view.findViewById<TextView>(R.id.text)
        textTv.text = getString(R.string.delete_this_record)
        deleteV.setOnClickListener {
            // The record is removed from the database first, then from the in-memory list, so both
            // stay in step.
            databse!!.delete(historyModel)
            requireView().findViewById<View>(R.id.mask).visibility = View.GONE
            (historyList as ArrayList<HistoryModel>).remove(historyModel)
            adapter!!.notifyDataSetChanged()
            popupWindow!!.dismiss()
        }
        cancelV.setOnClickListener {
            requireView().findViewById<View>(R.id.mask).visibility = View.GONE
            popupWindow!!.dismiss()
        }
        view.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                popupWindow!!.dismiss()
                requireView().findViewById<View>(R.id.mask).visibility = View.GONE
                return@OnKeyListener true
            }
            false
        })

        // Touches that reach the content view itself close the popup if it is showing, and the
        // event is consumed.
        view.setOnTouchListener(View.OnTouchListener { v, event ->
            if (popupWindow != null && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
                return@OnTouchListener true
            }
            false
        })
        // The popup spans the full screen width, and passing true makes it focusable so that it
        // takes key input.
        popupWindow = PopupWindow(view, ScreenUtils.getScreenWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow!!.animationStyle = R.style.AnimBottom
        // Every dismissal path hides the mask here, including the touch path, which does not hide
        // it itself.
        popupWindow!!.setOnDismissListener {
            requireView().findViewById<View>(R.id.mask).visibility = View.GONE
        }
        // A y offset equal to the screen height pushes the popup to the bottom edge of the
        // display.
        popupWindow!!.showAtLocation(
            requireView().findViewById<LinearLayout>(R.id.content), Gravity.NO_GRAVITY, 0,
            ScreenUtils.getScreenHeight(activity)
        )
        requireView().findViewById<View>(R.id.mask).visibility = View.VISIBLE
    }


}
