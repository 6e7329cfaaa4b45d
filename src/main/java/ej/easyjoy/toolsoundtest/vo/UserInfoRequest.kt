/*
 * Editable profile fields, each nullable; sex is an Int and all the others are strings.
 */
package ej.easyjoy.toolsoundtest.vo

data class UserInfoRequest(
    var nickname: String?,
    var name: String?,
    var birthday: String?,
    var sex: Int?,
    var bloodType: String?,
    var provinceCode: String?,
    var cityCode: String?,
    var areaCode: String?,
    var address: String?,
    var userImage: String?
)
