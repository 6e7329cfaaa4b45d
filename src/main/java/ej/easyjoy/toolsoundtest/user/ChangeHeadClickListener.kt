/*
 * Runs the head-changing flow only once write access to external storage is held. If the
 * permission is already granted, it calls activity.changeHead() at once. Otherwise it first shows
 * a tips dialog about the permission, and it asks for the permission through XXPermissions only
 * when that dialog reports a request. A full grant leads back to changeHead(). A denial marked
 * do-not-ask-again opens the permission settings screen instead.
 */
package ej.easyjoy.toolsoundtest.user

import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import ej.easyjoy.toolsoundtest.permission.SensitivePermissionsTipsDialogFragment

class ChangeHeadClickListener(private val activity: UserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Fast path: nothing is shown and no request is made when the permission is already held.
        if (XXPermissions.isGranted(activity, Permission.WRITE_EXTERNAL_STORAGE)) {
            activity.changeHead()
        } else {
            SensitivePermissionsTipsDialogFragment.showPermissionTipsDialog(
                activity,
                Permission.WRITE_EXTERNAL_STORAGE,
                null,
                object : SensitivePermissionsTipsDialogFragment.OnPermissionRequest {
                    // Called back by the tips dialog, so the system prompt appears only after the
                    // explanation.
                    override fun onRequest() {
                        XXPermissions.with(activity).permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: MutableList<String>?,
                                    allGranted: Boolean
                                ) {
                                    // A partial grant does nothing, so the user must tap again.
                                    if (allGranted) {
                                        activity.changeHead()
                                    }
                                }

                                override fun onDenied(
                                    permissions: MutableList<String>?,
                                    doNotAskAgain: Boolean
                                ) {
                                    // Keeps the callback interface's default denial handling
                                    // before the extra step below.
                                    super.onDenied(permissions, doNotAskAgain)
                                    // A permanent denial cannot be re-prompted, so the only way
                                    // forward is the settings screen.
                                    if (doNotAskAgain) {
                                        XXPermissions.startPermissionActivity(
                                            activity,
                                            Permission.WRITE_EXTERNAL_STORAGE
                                        )
                                    }
                                }
                            })
                    }
                })
        }
    }

}
