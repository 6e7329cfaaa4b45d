/*
 * Saves the edited profile in order: an optional head image upload, region codes from the chosen
 * province, city and area, an address built from their names, then a server update. On success the
 * local copy is also updated and the confirm button is reset.
 */
package ej.easyjoy.toolsoundtest.user

import android.text.TextUtils
import android.widget.Toast
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.vo.UserInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserInfoActivity.saveUserInfo() {
    if (user == null) {
        return
    }
    // The upload happens only when a new head file was picked; a failed or empty result keeps the
    // old headImg.
    if (userHeadFile != null) {
        val imageResult = uploadHeadImage()
        if (imageResult != null && !TextUtils.isEmpty(imageResult.url)) {
            user!!.headImg = imageResult.url
        }
    }
    // Codes change only when a province was chosen; otherwise the user's existing codes are sent.
    // The city and area b values are kept only if they compare greater than "0" as strings, so ""
    // or "0" become empty.
    if (userProvince != null) {
        val provinceCode = userProvince!!.b
        val cityCode =
            if (userCity != null && (userCity!!.b > "0")) {
                userCity!!.b
            } else {
                ""
            }
        val areaCode =
            if (userArea != null && (userArea!!.b > "0")) {
                userArea!!.b
            } else {
                ""
            }
        user!!.provinceCode = provinceCode
        user!!.cityCode = cityCode
        user!!.areaCode = areaCode
    }
    // The address is rebuilt from the a values of province, city and area, in that order,
    // concatenated with no separator.
    var address: String? = null
    if (!TextUtils.isEmpty(userProvince?.a)) {
        address = userProvince!!.a
    }
    if (!TextUtils.isEmpty(userCity?.a)) {
        address += userCity!!.a
    }
    if (!TextUtils.isEmpty(userArea?.a)) {
        address += userArea!!.a
    }
    // A local snapshot, so the request and the later updateUser use the same non-null object.
    val user = user!!
    val userInfoRequest = UserInfoRequest(
        nickname = user.nickname,
        name = user.name,
        birthday = user.birthday,
        sex = user.sex,
        bloodType = user.bloodType,
        provinceCode = user.provinceCode,
        cityCode = user.cityCode,
        areaCode = user.areaCode,
        address = address,
        userImage = user.headImg
    )
    val isSuccess = updateUserInfo(userInfoRequest)
    // The local record is written only after the server reports success.
    if (isSuccess) {
        userViewModel!!.updateUser(user)
    }
    withContext(Dispatchers.Main) {
        if (isSuccess) {
            Toast.makeText(this@saveUserInfo, "修改成功", Toast.LENGTH_SHORT).show()
            binding.confirmButton.setBackgroundResource(R.drawable.click_button_bg_2)
            // isCanUpdate is cleared only after a successful save; a failure leaves it unchanged.
            isCanUpdate = false
        } else {
            Toast.makeText(this@saveUserInfo, "修改失败", Toast.LENGTH_SHORT).show()
            binding.confirmButton.setBackgroundResource(R.drawable.click_button_bg_1)
        }
    }
}
