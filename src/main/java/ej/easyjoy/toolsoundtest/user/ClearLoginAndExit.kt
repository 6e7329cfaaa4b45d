/*
 * Holds two UserInfoActivity extensions: one fills the city view from the user's region codes or
 * stored address, the other removes the local user for the current token and closes the screen.
 */
package ej.easyjoy.toolsoundtest.user

import android.text.TextUtils
import android.widget.Toast
import ej.easyjoy.toolsoundtest.DataShare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun UserInfoActivity.loadUserExtras() {
    var province: String
    var city: String
    var area: String
    if (!TextUtils.isEmpty(user!!.provinceCode)) {
        val userProvinceHelper = UserProvinceHelper()
        // All three codes are resolved through UserProvinceHelper, and the names are joined with
        // two spaces, so "A", "B", "C" give "A  B  C". If that text with the spaces removed equals
        // the stored address, the stored address is shown instead.
        province = userProvinceHelper.getName4Code(this, user!!.provinceCode!!)
        city = userProvinceHelper.getName4Code(this, user!!.cityCode!!)
        area = userProvinceHelper.getName4Code(this, user!!.areaCode!!)
        province += "  $city  $area"
        if (province.replace(" ", "") == user!!.address) {
            province = user!!.address!!
        }
    } else {
        province = user!!.address ?: ""
    }
    // This runs inside an IO coroutine started by UserInfoObserver, so the view is set on the main
    // thread through MainScope.
    MainScope().launch {
        binding.cityView.text = province
    }
}

suspend fun UserInfoActivity.clearLoginAndExit() {
    // The token is read here, before it is emptied below. The view model call runs on the caller's
    // dispatcher, and only after it returns does the main-thread block show the toast, clear the
    // token and finish.
    userViewModel!!.deleteUserByToken(DataShare.getString("mirror_user_token_key", "")!!)
    withContext(Dispatchers.Main) {
        Toast.makeText(this@clearLoginAndExit, "密码修改成功，请重新登录", Toast.LENGTH_SHORT)
            .show()
        DataShare.putValue("mirror_user_token_key", "")
        finish()
    }
}
