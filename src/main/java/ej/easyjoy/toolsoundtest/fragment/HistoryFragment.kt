/*
 * Lists the saved history records and lets the user delete one through a confirmation popup.
 * onCreateView gets the database and inflates the layout, onViewCreated builds the adapter and
 * routes its delete callback to showDeletePopup, and onResume reloads every record each time the
 * screen returns. The popup is shown together with a mask view, and each way of closing it hides
 * the mask again. Views looked up by id are kept in a map that is cleared when the view is
 * destroyed.
 */
package ej.easyjoy.toolsoundtest.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import ej.easyfone.advert.AdvertHelper
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.FragmentHistoryBinding
import ej.easyjoy.toolsoundtest.HistoryAdapter
import ej.easyjoy.toolsoundtest.HistoryDatabase
import ej.easyjoy.toolsoundtest.HistoryModel
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class HistoryFragment : Fragment() {

    lateinit var binding: FragmentHistoryBinding
    private var items: List<HistoryModel> = ArrayList()
    private var adapter: HistoryAdapter? = null

    private var database: HistoryDatabase? = null

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Builds the map on first use, and on a miss looks the id up in the root view and stores the
     * result. Returns null before the view exists, without caching anything.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val rootView = getView() ?: return null
            val found = rootView.findViewById<View>(id)
            viewCache!![id] = found
            view = found
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        database = HistoryDatabase.getInstance(activity)
        binding = FragmentHistoryBinding.inflate(LayoutInflater.from(activity), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("999999","onDestroyView")
        // The cached views belong to the destroyed hierarchy, so a recreated view would otherwise
        // get stale views back.
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so the adapter already exists here.
        items = database!!.allClocks
        // Reverses the list in place so the database's last record is shown first: [a, b, c]
        // becomes [c, b, a].
        Collections.reverse(items)
        adapter!!.setItems(items)
        adapter!!.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The adapter starts with the initial empty list; onResume hands it the real records.
            adapter = HistoryAdapter(activity, items)
            adapter!!.setOnDeleteClickListener(object : HistoryAdapter.OnDeleteClickListener {
                override fun onDeleteClick(item: HistoryModel?) {
                    showDeletePopup(item!!)
                }
            })
            listView.setAdapter(adapter)
        }
    }

    /**
     * Dismisses any popup already open, so at most one popup is showing at a time.
     */
    private fun showDeletePopup(item: HistoryModel?) {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
        val popupView = View.inflate(activity, R.layout.popup_delete, null)
        popupView.isFocusable = true
        popupView.isFocusableInTouchMode = true
        val positiveTextView = popupView.findViewById<View>(R.id.positiveTextView)
        val negativeTextView = popupView.findViewById<View>(R.id.negativeTextView)
        val titleTextView = popupView.findViewById<TextView>(R.id.text)
        titleTextView.text = getString(R.string.delete_history)
        positiveTextView.setOnClickListener {
            // Deletes from the database, then removes the item from the list the adapter shows, so
            // the list updates without a reload.
            database!!.delete(item)
            val mask = findCachedView(R.id.mask)
            mask!!.visibility = View.GONE
            (items as ArrayList<HistoryModel>).remove(item)
            adapter!!.notifyDataSetChanged()
            popupWindow!!.dismiss()
        }
        negativeTextView.setOnClickListener{
            val mask = findCachedView(R.id.mask)
            mask!!.visibility = View.GONE
            popupWindow!!.dismiss()
        }
        // The back key closes the popup and hides the mask.
        popupView.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                popupWindow!!.dismiss()
                val mask = findCachedView(R.id.mask)
                mask!!.visibility = View.GONE
                true
            } else {
                false
            }
        }
        // Any touch on the popup closes it; the dismiss listener then hides the mask.
        popupView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (popupWindow != null && popupWindow!!.isShowing()) {
                    popupWindow!!.dismiss()
                    return true
                }
                return false
            }
        })
        // 创建PopupWindow对象，指定宽度和高度
        popupWindow = PopupWindow(
            popupView,
            AdvertHelper.popupWidth(activity),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow!!.animationStyle = R.style.popupAnimation
        // Hides the mask on every dismissal, including ones no button handler covers.
        popupWindow!!.setOnDismissListener {
            val mask = findCachedView(R.id.mask)
            mask!!.visibility = View.GONE
        }
        // Uses the content view only to reach its window; gravity 0 with the x and y offsets
        // positions the popup.
        popupWindow!!.showAtLocation(
            findCachedView(R.id.content),
            0,
            0,
            AdvertHelper.popupOffset(activity)
        )
        // The mask is shown only after the popup is on screen.
        val mask = findCachedView(R.id.mask)
        mask!!.visibility = View.VISIBLE
    }

    /**
     * Holds the popup that is currently open; each showDeletePopup call replaces it.
     */
    private var popupWindow: PopupWindow? = null
}
