/*
 * Opens a blood type picker preselected with the stored type and, on confirm, shows the type with
 * a suffix character, notifies the change listener and stores the bare type in activity.user.
 */
package ej.easyjoy.toolsoundtest.user

import android.text.TextUtils
import android.view.View

class BloodClickListener(private val activity: UserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialogFragment = BloodChooseDialogFragment()

        if (!TextUtils.isEmpty(activity.user!!.bloodType)){
            dialogFragment.setUserBloodType(activity.user!!.bloodType!!)
        }

        dialogFragment.setOnConfirmListener(object : BloodChooseDialogFragment.OnConfirmListener {
            override fun onConfirm(type: String) {
                // The view gets the suffix but the user keeps the bare type, the same split
                // UserInfoObserver uses when it renders the stored value.
                activity.binding.bloodTypeView.text = "${type}型"
                activity.userInfoChangeListener?.onChange()
                activity.user!!.bloodType = type
            }
        })

        dialogFragment.show(activity.supportFragmentManager, "birthday")

    }
}
