/*
 * Fills the user info screen whenever the observed User changes, but only while a login token is
 * stored. A non-null user is first saved to activity.user, which the click listeners and
 * loadUserExtras read. Each present field is then copied into its view, and the region text is
 * loaded on an IO coroutine. A null user shows an error toast and closes the activity.
 */
package ej.easyjoy.toolsoundtest.user

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.vo.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserInfoObserver(private val activity: UserInfoActivity) : Observer<User> {
    override fun onChanged(value: User?) {
        // With no stored token the change is ignored entirely, including a null value.
        if (!TextUtils.isEmpty(DataShare.getString("mirror_user_token_key"))){
            if (value != null){
                activity.user = value
                if (!TextUtils.isEmpty(value.headImg)){
                    // The head image is loaded with a circle crop, showing the default head
                    // drawable until it arrives; an empty headImg shows that drawable directly.
                    Glide.with(activity)
                        .load(value.headImg)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .apply(RequestOptions().placeholder(R.drawable.user_head_normal_image_1))
                        .into(activity.binding.headView)
                }else{
                    activity.binding.headView.setImageResource(R.drawable.user_head_normal_image_1)
                }
                // An empty nickname, name, blood type or birthday leaves the current view text
                // untouched rather than clearing it.
                if (!TextUtils.isEmpty(value.nickname)){
                    activity.binding.nicknameView.setText(value.nickname)
                }
                // Phone and email each switch between the shown value and a bind prompt, so
                // exactly one view of each pair is visible.
                if (!TextUtils.isEmpty(value.account)){
                    activity.binding.telephoneView.text = value.account
                    activity.binding.telephoneView.visibility = View.VISIBLE
                    activity.binding.bindTelView.visibility = View.GONE
                }else{
                    activity.binding.telephoneView.visibility = View.GONE
                    activity.binding.bindTelView.visibility = View.VISIBLE
                }
                if (!TextUtils.isEmpty(value.email)){
                    activity.binding.emailView.text = value.email
                    activity.binding.emailView.visibility = View.VISIBLE
                    activity.binding.bindEmailView.visibility = View.GONE
                }else{
                    activity.binding.emailView.visibility = View.GONE
                    activity.binding.bindEmailView.visibility = View.VISIBLE
                }
                // The check prompt appears only for a present email whose emailCheck is 0; any
                // other value hides it.
                if (!TextUtils.isEmpty(value.email) && value.emailCheck == 0){
                    activity.binding.emailCheckView.visibility = View.VISIBLE
                }else{
                    activity.binding.emailCheckView.visibility = View.GONE
                }
                if (!TextUtils.isEmpty(value.name)){
                    activity.binding.nameView.setText(value.name)
                }
                if (value.sex != null){
                    // Sex 0 checks female and any other non-null value checks male; null leaves
                    // both buttons as they are.
                    if (value.sex == 0){
                        activity.binding.femaleButton.isChecked = true
                    }else{
                        activity.binding.maleButton.isChecked = true
                    }
                }
                if (!TextUtils.isEmpty(value.bloodType)){
                    activity.binding.bloodTypeView.text = value.bloodType + "型"
                }
                if (!TextUtils.isEmpty(value.birthday)){
                    activity.binding.birthdayView.text = value.birthday
                }

                // loadUserExtras runs its helper lookups off the main thread and posts the text
                // back to the view itself.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.loadUserExtras()
                }
            }else{
                Toast.makeText(activity, "获取用户信息失败", Toast.LENGTH_SHORT).show()
                activity.finish()
            }
        }
    }
}
