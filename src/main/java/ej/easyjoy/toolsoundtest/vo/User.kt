package ej.easyjoy.toolsoundtest.vo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The signed-in account (table `users`), keyed by its session token. `user_id` is unique so that
 * the `user_goods` rows can point at it.
 */
@Entity(tableName = "users", indices = [Index(value = ["user_id"], unique = true)])
data class User(
    @PrimaryKey @ColumnInfo(name = "token") var token: String,
    @ColumnInfo(name = "account") var account: String,
    @ColumnInfo(name = "user_id") var userId: String,
    var password: String?,
    var deviceId: String?,
    var telephoneArea: String,
    var qqOpenId: String?,
    var wxOpenId: String?,
    var aliUserId: String?,
    var vipState: Int,
    var status: Int,
    var email: String,
    var emailCheck: Int,
    var nickname: String?,
    var remark: String,
    var telephone: String?,
    var name: String?,
    var sex: Int?,
    var birthday: String?,
    var bloodType: String?,
    var provinceCode: String?,
    var cityCode: String?,
    var areaCode: String?,
    var address: String?,
    var createTime: String?,
    var updateTime: String?,
    var lastSignInTime: String?,
    var signUpType: String?,
    var thirdUserId: String?,
    var thirdUserType: String?,
    var inviteCode: String?,
    var headImg: String?,
)
