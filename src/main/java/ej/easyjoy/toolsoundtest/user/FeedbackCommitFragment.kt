/*
 * Shows the outcome of a feedback submission and offers contact actions. The isCommitSuccess
 * argument picks the success or failure icon and text. The goQq button calls
 * BaseUtils.joinQQGroup. The save button calls BaseUtils.saveCompanyWXPicture only once
 * write-storage permission is held, requesting it first if absent. Tapping the about-us image
 * replays the save button's click.
 */
package ej.easyjoy.toolsoundtest.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import ej.easyjoy.common.base.BaseUtils
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.FragmentFeedbackCommitBinding

class FeedbackCommitFragment: Fragment() {
    lateinit var binding: FragmentFeedbackCommitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFeedbackCommitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean returns false for a missing key, and a null bundle makes the comparison
        // false, so both cases show the failure state.
        if (arguments?.getBoolean("isCommitSuccess") == true) {
            binding.commitStateImageView.setImageResource(R.drawable.user_feedback_commit_success_icon)
            binding.commitStateTextView.text = "提交成功"
        } else {
            binding.commitStateImageView.setImageResource(R.drawable.user_feedback_commit_fail_icon)
            binding.commitStateTextView.text = "提交失败"
        }
        binding.goQqButton.setOnClickListener {
            BaseUtils.joinQQGroup(requireContext())
        }
        binding.saveUsButton.setOnClickListener {
            // When the permission is missing, the toast explains the prompt, and the save happens
            // only from the callback once the grant arrives.
            if (!XXPermissions.isGranted(requireContext(), Permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(requireContext(), "请授权存储权限", Toast.LENGTH_SHORT).show()
                XXPermissions.with(requireContext())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE).request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>?, allGranted: Boolean) {
                            // Saves only if the granted list includes write storage; no denial
                            // handler is given, so a refusal saves nothing.
                            if (permissions!!.contains(Permission.WRITE_EXTERNAL_STORAGE)) {
                                BaseUtils.saveCompanyWXPicture(requireContext())
                            }
                        }
                    })
            } else {
                BaseUtils.saveCompanyWXPicture(requireContext())
            }

        }
        binding.aboutUsImageView.setOnClickListener {
            // Reuses the save button's listener, so the image goes through the same permission
            // check.
            binding.saveUsButton.performClick()
        }
    }
}
