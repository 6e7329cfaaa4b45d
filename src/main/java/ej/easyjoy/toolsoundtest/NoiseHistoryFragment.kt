/*
 * Hosts the noise history screen and confirms deletion of one HistoryModel entry through a bottom
 * popup. onCreateView takes the shared Database and inflates the binding. deleteClock builds the
 * popup from delete_alert, shows it and reveals the mask view. Confirming deletes the record from
 * the database, then from mData, then refreshes mAdapter. Cancel, the back key and any dismissal
 * hide the mask again.
 */
package ej.easyjoy.toolsoundtest

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment

import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.FragmentNoiseHistoryBinding

import java.util.ArrayList

class NoiseHistoryFragment: Fragment() {
    lateinit var binding: FragmentNoiseHistoryBinding
    private var mAdapter: HistoryAdapter? = null
    private var mDatabase: Database? = null
    /**
     * Starts as an empty ArrayList; the delete confirmation casts it to ArrayList to remove an
     * entry in place, so it must stay a mutable ArrayList.
     */
    private var mData: List<HistoryModel> = ArrayList()
    /**
     * Holds the delete popup currently shown; each deleteClock call replaces it, and the dialog's
     * listeners read it when they fire.
     */
    private var mMenuPop: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Fetched on every view creation; the confirm handler in deleteClock dereferences it with
        // !!, so it must be set before any delete.
        mDatabase = Database.getInstance(activity)
        binding = FragmentNoiseHistoryBinding.inflate(LayoutInflater.from(activity), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun deleteClock(model: HistoryModel) {
        // Closes a popup left open before the reference is overwritten below.
        mMenuPop?.dismiss()
        val dialog = View.inflate(activity, R.layout.delete_alert, null)
        // Focus lets the popup content receive the back key handled by the key listener.
        dialog.isFocusable = true
        dialog.isFocusableInTouchMode = true
        val confirm = dialog.findViewById<View>(R.id.confirm)
        val cancel = dialog.findViewById<View>(R.id.cancel)
        val text = dialog.findViewById<TextView>(com.kwad.sdk.R.id.text)
        text.text = getString(R.string.isdelete)
        confirm.setOnClickListener {
            // Order matters: the record leaves storage first, then the in-memory list, and only
            // then is the adapter told to redraw.
            mDatabase!!.deleteClcok(model)
            this.mask.visibility = View.GONE
            (mData as ArrayList<HistoryModel>).remove(model)
            mAdapter!!.notifyDataSetChanged()
            mMenuPop!!.dismiss()
        }
        cancel.setOnClickListener {
            this.mask.visibility = View.GONE
            mMenuPop!!.dismiss()
        }
        // Back closes the popup and hides the mask, consuming the event; other keys pass through.
        dialog.setOnKeyListener { view, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                mMenuPop!!.dismiss()
                this.mask.visibility = View.GONE
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // A touch on the popup content while it is showing closes it and consumes the touch.
        dialog.setOnTouchListener { view, motionEvent ->
            if (mMenuPop?.isShowing == true) {
                mMenuPop?.dismiss()
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
        // The final true makes the popup focusable, so it takes key and touch events ahead of the
        // screen behind it.
        mMenuPop = PopupWindow(dialog, ViewUtils.getMaxWidth(requireContext()), ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mMenuPop!!.animationStyle = R.style.popwin_anim_style_bottom
        // Whichever way the popup closes, the mask is hidden here.
        mMenuPop!!.setOnDismissListener {
            this.mask.visibility = View.GONE
        }
        // Placed at x 0 and y equal to ViewUtils.getMaxHeight, with the slide animation set above;
        // the mask appears after it is shown.
        mMenuPop?.showAtLocation(content, Gravity.NO_GRAVITY, 0, ViewUtils.getMaxHeight(requireContext()))
        this.mask.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
