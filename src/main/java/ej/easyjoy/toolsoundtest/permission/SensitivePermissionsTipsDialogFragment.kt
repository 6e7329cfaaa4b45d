package ej.easyjoy.toolsoundtest.permission

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ej.easyjoy.noisechecker.cn.databinding.FragmentSensitivePermissionTipsDialogBinding

class SensitivePermissionsTipsDialogFragment: DialogFragment() {

    /**
     * These fields are read only in onViewCreated, so setPermission and setPermissions must be
     * called before the view is created. The companion does this before show.
     */
    private var currentPermission: String? = null
    private var currentPermissions: List<String>? = null
    private var onConfirmClickListener: OnConfirmClickListener? = null
    lateinit var binding: FragmentSensitivePermissionTipsDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog has lost the permissions and the request callback that the companion
        // handed in, so it closes; the caller shows it anew on the next tap.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentSensitivePermissionTipsDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = dialog.window!!.attributes
        val windowManager = requireActivity().windowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        // As in the other dialog, the width is 87.5% of the display width, e.g. 720 px gives 630
        // px.
        params.width = (outMetrics.widthPixels * .875).toInt()
        dialog.window!!.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancel only dismisses, and the request callback is not run.
        binding.cancelButton.setOnClickListener { v: View? -> dismiss() }
        var content2 = ""
        var content4: String? = null
        var usage: String? = null
        // A non-empty list takes precedence over the single permission. Each recognized entry
        // appends its name to content2 and its use to usage, joined by "、". Unrecognized entries
        // add nothing. For example, [RECORD_AUDIO, ACCESS_COARSE_LOCATION] gives "录音、位置" and
        // "获得音频进行检测、检测时为您标记位置".
        if (currentPermissions != null && currentPermissions!!.isNotEmpty()) {
            for (permission in currentPermissions!!) {
                when (permission) {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        content2 += if (!TextUtils.isEmpty(content2)) {
                            "、存储"
                        } else {
                            "存储"
                        }
                        usage = if (!TextUtils.isEmpty(usage)) {
                            usage + "、个人头像等功能"
                        } else {
                            "个人头像等功能"
                        }
                    }
                    Manifest.permission.RECORD_AUDIO -> {
                        content2 += if (!TextUtils.isEmpty(content2)) {
                            "、录音"
                        } else {
                            "录音"
                        }
                        usage = if (!TextUtils.isEmpty(usage)) {
                            usage + "、获得音频进行检测"
                        } else {
                            "获得音频进行检测"
                        }
                    }
                    Manifest.permission.READ_PHONE_STATE -> content2 += if (!TextUtils.isEmpty(content2)) "、电话相关" else "电话相关"
                    Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        content2 += if (!TextUtils.isEmpty(content2)) {
                            "、位置"
                        } else {
                            "位置"
                        }
                        usage = if (!TextUtils.isEmpty(usage)) {
                            usage + "、检测时为您标记位置"
                        } else {
                            "检测时为您标记位置"
                        }
                    }
                }
            }
            // The list branch takes content4 from the accumulated usage. The single-permission
            // branches below set it directly.
            content4 = usage
        } else if (currentPermission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            content2 = "存储"
            content4 = "个人头像等功能"
        } else if (currentPermission == Manifest.permission.RECORD_AUDIO) {
            content2 = "录音"
            content4 = "获得音频进行检测"
        } else if (currentPermission == Manifest.permission.READ_PHONE_STATE) {
            content2 = "电话相关"
        } else if (currentPermission == Manifest.permission.ACCESS_COARSE_LOCATION) {
            content2 = "位置"
            content4 = "检测时为您标记位置"
        }
        val message = if (content4 != null) "本应用需要${content2}权限，用于${content4}，请您设置。" else "本应用需要${content2}权限，请您设置。"
        binding.messageView.text = message
        // The callback runs before dismiss, so it fires while the fragment is still attached.
        binding.confirmButton.setOnClickListener { view1: View? ->
            onConfirmClickListener?.onConfirm()
            dismiss()
        }

    }

    fun setOnConfirmListener(onConfirmClickListener: OnConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener
    }

    fun setPermission(permission: String) {
        currentPermission = permission
    }

    fun setPermissions(permissions: List<String>) {
        currentPermissions = permissions
    }

    interface OnConfirmClickListener {
        fun onConfirm()
    }

    interface OnPermissionRequest {
        fun onRequest()
    }

    companion object {
        fun showPermissionTipsDialog(
            activity: FragmentActivity,
            permission: String?,
            permissions: List<String>?,
            onPermissionRequest: OnPermissionRequest?
        ) {
            val sensitivePermissionsTipsDialogFragment = SensitivePermissionsTipsDialogFragment()
            // Only one source is stored, and a non-null permission wins even if a list is also
            // given.
            if (permission != null) {
                sensitivePermissionsTipsDialogFragment.setPermission(permission)
            } else if (permissions != null) {
                sensitivePermissionsTipsDialogFragment.setPermissions(permissions)
            }
            // With no callback, confirm only dismisses the dialog.
            if (onPermissionRequest != null) {
                sensitivePermissionsTipsDialogFragment.setOnConfirmListener(object : OnConfirmClickListener {
                    override fun onConfirm() {
                        onPermissionRequest.onRequest()
                    }
                })
            }
            sensitivePermissionsTipsDialogFragment.show(activity.supportFragmentManager, "sensitive_permission_tips")
        }
    }
}
