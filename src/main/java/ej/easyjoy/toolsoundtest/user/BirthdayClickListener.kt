/*
 * Opens a birthday picker preloaded with the stored birthday and, on confirm, pushes the formatted
 * date to the view, the change listener and activity.user, which must already be set because every
 * access uses !!.
 */
package ej.easyjoy.toolsoundtest.user

import android.text.TextUtils
import android.view.View

class BirthdayClickListener(private val activity: UserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialogFragment = BirthdayChooseDialogFragment()

        if (!TextUtils.isEmpty(activity.user!!.birthday)){
            dialogFragment.setBirthday(activity.user!!.birthday!!)
        }

        dialogFragment.setOnConfirmListener(object : BirthdayChooseDialogFragment.OnConfirmListener {
            override fun onConfirm(year: Long) {
                // The picked value arrives as a Long and is formatted through the activity's
                // shared simpleDateFormat, so the stored birthday follows that pattern.
                val date = activity.simpleDateFormat.format(year)
                activity.binding.birthdayView.text = date
                activity.userInfoChangeListener?.onChange()
                activity.user!!.birthday = date
            }

        })

        dialogFragment.show(activity.supportFragmentManager, "birthday")

    }
}
