/*
 * Shows a waiting animation on a transparent window. onViewCreated hands the bound image view to
 * WaitIndicator.load, which plays the animated drawable. Its show replacement sets
 * DialogFragment's internal flags by reflection and then adds the fragment with a commit that
 * tolerates saved state.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ej.easyjoy.noisechecker.cn.databinding.FragmentWaitDialogBinding

/**
 * 显示等待动画的透明背景对话框
 */
class WaitDialogFragment : DialogFragment() {
    lateinit var binding: FragmentWaitDialogBinding

    /**
     * 创建对话框界面，界面上有个等待进度条
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        binding = FragmentWaitDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog!!
        val window = dialog.window!!
        // The transparent background is applied again on every start, as well as when the view is
        // created.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 加载等待动画
        WaitIndicator.load(binding.waitView)
    }

    /**
     * 重写以能在 activity.onSaveInstanceState 保存后能显示对话框
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // This reflection sets the private mDismissed flag to false, as the stock show does. A
        // failure is only printed, and showing continues.
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // This reflection sets the private mShownByMe flag. Only missing-field and access
            // errors are caught here, so any other exception propagates out of show.
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Allowing state loss lets the add commit after onSaveInstanceState instead of throwing,
        // but the dialog is then not kept in the saved state.
        ft.commitAllowingStateLoss()
    }
}
