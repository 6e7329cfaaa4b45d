/*
 * Shows a non-cancelable dialog with the grant state of the storage, location and microphone
 * permissions, then asks for location and microphone access when the user confirms. The
 * companion's showSensitivePermissionDialog decides whether to show it, at most once per calendar
 * day, by comparing today's date string with one stored through DataShare. If the dialog is not
 * shown, that function calls onRequest straight away. The fragment sets its status icons in
 * onViewCreated. Its confirm button runs the listener and then dismisses, so setOnConfirmListener
 * must be called before show.
 */
package ej.easyjoy.toolsoundtest.permission

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.FragmentSensitivePermissionDialogBinding
import ej.easyjoy.toolsoundtest.DataShare
import java.text.SimpleDateFormat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class SensitivePermissionsDialogFragment: DialogFragment() {

    /**
     * Held only in a plain field, so it is not kept if the system recreates the fragment; a
     * recreated dialog's confirm button then only dismisses.
     */
    private var onConfirmClickListener: OnConfirmClickListener? = null
    lateinit var binding: FragmentSensitivePermissionDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The transparent window background lets the inflated layout's own shape and margins show
        // instead of the default dialog frame.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentSensitivePermissionDialogBinding.inflate(layoutInflater, container, false)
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
        // The dialog takes 87.5% of the screen width, so a 1080 px wide display gives a 945 px
        // wide dialog; the height is left as the window had it.
        params.width = (outMetrics.widthPixels * .875).toInt()
        dialog.window!!.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Each row shows the open or closed icon according to the current grant state, read once
        // when the view is created.
        if (XXPermissions.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            binding.storageStateView.setImageResource(R.drawable.permission_open_icon)
        } else {
            binding.storageStateView.setImageResource(R.drawable.permission_closed_icon)
        }
        if (XXPermissions.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            binding.locationStateView.setImageResource(R.drawable.permission_open_icon)
        } else {
            binding.locationStateView.setImageResource(R.drawable.permission_closed_icon)
        }
        if (XXPermissions.isGranted(context, Manifest.permission.RECORD_AUDIO)) {
            binding.audioStateView.setImageResource(R.drawable.permission_open_icon)
        } else {
            binding.audioStateView.setImageResource(R.drawable.permission_closed_icon)
        }
        // The listener runs before dismiss; with no listener set, the button only closes the
        // dialog.
        binding.confirmButton.setOnClickListener {
            onConfirmClickListener?.onConfirm()
            dismiss()
        }
    }

    fun setOnConfirmListener(onConfirmClickListener: OnConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener
    }

    interface OnConfirmClickListener {
        fun onConfirm()
    }

    /**
     * Callers implement this to continue their own flow once the permission step is over.
     */
    interface OnPermissionRequest {
        fun onRequest()
    }

    companion object {
        /**
         * The format has day granularity, so the stored value changes once per day in the device's
         * default time zone.
         */
        private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

        fun showSensitivePermissionDialog(activity: Activity, onPermissionRequest: OnPermissionRequest) {
            val format = simpleDateFormat.format(System.currentTimeMillis())
            // Only location and microphone are requested here, although the dialog also shows the
            // storage state.
            val modifiedPermissions = ArrayList<String>()
            modifiedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            modifiedPermissions.add(Manifest.permission.RECORD_AUDIO)

            // The dialog is shown at most once per day, and only while permissions are missing
            if (format != DataShare.getString("permission_show_time", "") &&
                !XXPermissions.isGranted(activity, modifiedPermissions)) {
                // The day is recorded before the dialog is shown, so it will not appear again that
                // day even if the user never confirms.
                DataShare.putValue("permission_show_time", format)
                val sensitivePermissionsDialogFragment = SensitivePermissionsDialogFragment()
                // Back press and outside taps cannot close it, so the flow only goes on through
                // the confirm button.
                sensitivePermissionsDialogFragment.isCancelable = false
                sensitivePermissionsDialogFragment.setOnConfirmListener(object: OnConfirmClickListener {
                    override fun onConfirm() {
                        XXPermissions.with(activity)
                            .permission(modifiedPermissions)
                            .request(object : OnPermissionCallback {
                                // The caller's flow goes on after a denial, whether or not the
                                // user chose not to be asked again.
                                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                                    onPermissionRequest.onRequest()
                                }

                                // onRequest runs here only when every requested permission was
                                // granted.
                                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                                    if (allGranted) {
                                        onPermissionRequest.onRequest()
                                    }
                                }
                            })
                    }
                })
                // The cast requires the activity to be a FragmentActivity; any other Activity
                // throws ClassCastException here.
                sensitivePermissionsDialogFragment.show((activity as FragmentActivity).supportFragmentManager, "permissions")
            } else {
                // The dialog was already shown today, or the permissions are held, so the caller
                // proceeds at once.
                onPermissionRequest.onRequest()
            }
        }
    }
}
