/*
 * Shows a dialog listing products returned by ProductUtils for the host app's package name, on a
 * transparent window. onCreateView builds the binding, onStart sizes the window and onViewCreated
 * fills the list. setButtonRes must be called before onViewCreated, because that is the only point
 * where the value reaches the adapter.
 */
package ej.easyjoy.common.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import ej.easyjoy.common.databinding.FragmentRecommendDialogBinding

class RecommendDialogFragment : DialogFragment() {
    /**
     * Stays null unless setButtonRes is called, and is passed to the adapter as is.
     */
    private var buttonRes: Int? = null

    lateinit var binding: FragmentRecommendDialogBinding

    fun setButtonRes(resId: Int) {
        buttonRes = resId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The double-bang throws if the fragment has no dialog window.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentRecommendDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        val wm = requireActivity().windowManager

        // Size the dialog relative to the screen: 7/8 of the width, 2/3 of the height
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        // Integer arithmetic rounds down: a 1080 by 1920 screen gives a 945 by 1280 dialog.
        params.width = width * 7 / 8
        params.height = height * 2 / 3

        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = RecommendDialogAdapter()
        adapter.setButtonRes(buttonRes)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // The list is chosen by the running app's package name, so each host app can get a
        // different list.
        val recommendList = ProductUtils.getOurProduct(requireContext().packageName)
        adapter.submit(recommendList)
    }
}
