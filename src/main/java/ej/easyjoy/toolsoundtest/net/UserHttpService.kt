/*
 * Retrofit declarations for the account service: profile read and update, device reporting,
 * sign-up, sign-in by password, mobile token or third-party code, password and email changes,
 * feedback, file upload and account removal. Each method returns an unexecuted Call, so callers
 * choose between execute() on a background thread, as the device report does, and enqueue(). Most
 * calls carry a globalParams header string. Calls tied to a session send a token header, while the
 * mobile login and phone check pass their token as a query parameter instead.
 */
package ej.easyjoy.toolsoundtest.net

import ej.easyjoy.toolsoundtest.vo.AccountCompleteInfo
import ej.easyjoy.toolsoundtest.vo.AccountCompleteResult
import ej.easyjoy.toolsoundtest.vo.AliPayAuthInfo
import ej.easyjoy.toolsoundtest.vo.CheckAccountCompleteResult
import ej.easyjoy.toolsoundtest.vo.CheckAccountInfo
import ej.easyjoy.toolsoundtest.vo.CheckAccountResult
import ej.easyjoy.toolsoundtest.vo.CheckParamsResult
import ej.easyjoy.toolsoundtest.vo.CheckUserTelephoneResult
import ej.easyjoy.toolsoundtest.vo.DeviceInfo
import ej.easyjoy.toolsoundtest.vo.DeviceInfoResponse
import ej.easyjoy.toolsoundtest.vo.EmailCheckInfo
import ej.easyjoy.toolsoundtest.vo.EmailCheckResult
import ej.easyjoy.toolsoundtest.vo.FeedbackResult
import ej.easyjoy.toolsoundtest.vo.GenAuthResult
import ej.easyjoy.toolsoundtest.vo.LoginModel
import ej.easyjoy.toolsoundtest.vo.LogoutResult
import ej.easyjoy.toolsoundtest.vo.PasswordInfo
import ej.easyjoy.toolsoundtest.vo.PasswordInfoResponse
import ej.easyjoy.toolsoundtest.vo.QQResponse
import ej.easyjoy.toolsoundtest.vo.ResetPasswordInfo
import ej.easyjoy.toolsoundtest.vo.SignInInfo
import ej.easyjoy.toolsoundtest.vo.SignInResult
import ej.easyjoy.toolsoundtest.vo.SignOutResult
import ej.easyjoy.toolsoundtest.vo.SignUpInfo
import ej.easyjoy.toolsoundtest.vo.SignUpResult
import ej.easyjoy.toolsoundtest.vo.ThirdSignInResult
import ej.easyjoy.toolsoundtest.vo.UpdateAccountInfo
import ej.easyjoy.toolsoundtest.vo.UpdateEmailInfo
import ej.easyjoy.toolsoundtest.vo.UpdatePasswordInfo
import ej.easyjoy.toolsoundtest.vo.UserFeedback
import ej.easyjoy.toolsoundtest.vo.UserHeadResponse
import ej.easyjoy.toolsoundtest.vo.UserInfoRequest
import ej.easyjoy.toolsoundtest.vo.UserInfoResponse
import ej.easyjoy.toolsoundtest.vo.UserResultData

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Paths with and without the product/ prefix are both resolved against the same Retrofit base URL.
 * The order of the globalParams and token headers differs between methods, so arguments must be
 * matched by position to each signature.
 */
interface UserHttpService {

    /** 获取用户信息 */
    @Headers("content-type: application/json")
    @GET("api/user/getUserInfo")
    fun getUserInfo(@Header("token") token: String, @Header("globalParams")globalParams: String): Call<UserResultData>

    /** 更新用户信息 */
    @Headers("content-type: application/json")
    @POST("api/user/updateUserInfo")
    fun updateUserInfo(@Header("token") token: String, @Header("globalParams")globalParams: String, @Body info: UserInfoRequest): Call<UserInfoResponse>

    /** 上传设备信息 */
    @Headers("content-type: application/json")
    @POST("api/device/reportInfo")
    fun uploadDeviceInfo(@Header("token") token: String, @Header("globalParams")globalParams: String, @Body deviceInfo: DeviceInfo): Call<DeviceInfoResponse>

    /** 查看app是否开启功能 */
    @Headers("content-type: application/json")
    @GET("product/apiLogin/api/chinaMobilePerm")
    fun checkLoginModel(@Header("globalParams")globalParams: String): Call<LoginModel>

    /** 支付宝登录-获取授权信息字符串 */
    @Headers("content-type: application/json")
    @GET("apiThirdLogin/getAuthInfoStr")
    fun getAliPayAuthInfo(@Header("globalParams")globalParams: String): Call<AliPayAuthInfo>

    /** 中国移动/电信账号登录 */
    @Headers("content-type: application/json")
    @GET("product/apiLogin/api/chinaMobileLogin")
    fun userMobileThirdLogin(@Header("globalParams")globalParams: String, @Query("token")token: String, @Query("isForce")isForce: Int): Call<GenAuthResult>

    /** 发送邮件验证码 */
    @Headers("content-type: application/json")
    @POST("apiLogin/sendEmailCode")
    fun userEmailCheck(@Header("globalParams")globalParams: String, @Body info: EmailCheckInfo): Call<EmailCheckResult>

    /** 用户注册 */
    @Headers("content-type: application/json")
    @POST("apiLogin/register")
    fun userSignUp(@Header("globalParams")globalParams: String, @Body info: SignUpInfo): Call<SignUpResult>

    /** 用户登录 */
    @Headers("content-type: application/json")
    @POST("apiLogin/login")
    fun userSignIn(@Header("globalParams")globalParams: String, @Body info: SignInInfo): Call<SignInResult>

    /** 用户退出 */
    @Headers("content-type: application/json")
    @GET("apiLogin/loginOut")
    fun userSignOut(@Header("globalParams")globalParams: String, @Header("token") token: String): Call<SignOutResult>

    /** 重置密码 */
    @Headers("content-type: application/json")
    @POST("api/user/resetUserPwd")
    fun resetPassword(@Header("globalParams")globalParams: String, @Body info: ResetPasswordInfo): Call<PasswordInfoResponse>

    /** 上传文件 */
    @POST("api/common/upload")
    fun uploadFile(@Header("token") token: String, @Header("globalParams")globalParams: String, @Body body: RequestBody): Call<UserHeadResponse>

    /** qq登录类型 */
    @Headers("content-type: application/json")
    @GET("apiThirdLogin/qqQuickLogin")
    fun userThirdLogin(@Header("globalParams")globalParams: String, @Query("thirdUserId")thirdUserId: String, @Query("isForce")isForce: Int): Call<ThirdSignInResult>

    /** 第三方快捷登录 */
    @Headers("content-type: application/json")
    @GET("apiThirdLogin/thirdQuickLogin")
    fun userThirdLogin(@Header("globalParams")globalParams: String, @Query("code")code: String,
                       @Query("thirdType")thirdType: String, @Query("isForce")isForce: Int): Call<ThirdSignInResult>

    /**
     * A third userThirdLogin overload. The QQ variant takes 3 parameters, the code variant 4 and
     * this one 6, all Strings and Ints, so Kotlin picks the overload by argument count. This one
     * shares the thirdQuickLogin path with the 4-parameter variant and adds thirdUserId and an
     * isMerge flag.
     */
    @Headers("content-type: application/json")
    @GET("apiThirdLogin/thirdQuickLogin")
    fun userThirdLogin(@Header("globalParams")globalParams: String, @Query("code")code: String,
                       @Query("thirdUserId")thirdUserId: String,
                       @Query("thirdType")thirdType: String, @Query("isMerge")isMerge: Int,
                       @Query("isForce")isForce: Int): Call<ThirdSignInResult>

    /** 用户反馈 */
    @Headers("content-type: application/json")
    @POST("api/user/saveFeedback")
    fun userFeedback(@Header("globalParams")globalParams: String, @Body feedback: UserFeedback): Call<FeedbackResult>

    /** 更新用户邮箱 */
    @Headers("content-type: application/json")
    @POST("product/api/user/updateEmail")
    fun updateEmail(@Header("globalParams")globalParams: String, @Header("token") token: String, @Body info: UpdateEmailInfo): Call<CheckParamsResult>

    /** 更新用户已有账号 */
    @Headers("content-type: application/json")
    @POST("product/api/user/updateAccount")
    fun updateAccount(@Header("globalParams")globalParams: String, @Header("token") token: String, @Body info: UpdateAccountInfo): Call<CheckParamsResult>

    /** 完善用户账号 */
    @Headers("content-type: application/json")
    @POST("product/api/user/perfectUser")
    fun importAccountPassword(@Header("globalParams")globalParams: String, @Header("token") token: String, @Body info: AccountCompleteInfo): Call<AccountCompleteResult>

    /** 查看用户账号是否有密码 */
    @Headers("content-type: application/json")
    @GET("product/api/user/checkPassword")
    fun checkAccountPassword(@Header("globalParams")globalParams: String, @Header("token") token: String): Call<CheckAccountCompleteResult>

    /** 第三方登录时跳过账号绑定 */
    @Headers("content-type: application/json")
    @GET("product/apiThirdLogin/skipBindLogin")
    fun skipAccountBind(@Header("globalParams")globalParams: String, @Query("thirdUserId")thirdUserId: String,
                        @Query("thirdUserType")thirdUserType: String, @Query("isForce")isForce: Int): Call<ThirdSignInResult>

    /** 更新用户密码 */
    @Headers("content-type: application/json")
    @POST("api/user/updateUserPwd")
    fun updatePassword(@Header("token") token: String, @Header("globalParams")globalParams: String, @Body info: PasswordInfo): Call<PasswordInfoResponse>

    /** 更新账号密码 */
    @Headers("content-type: application/json")
    @POST("product/api/user/updateUserPwd")
    fun updatePassword(@Header("globalParams")globalParams: String, @Header("token") token: String, @Body info: UpdatePasswordInfo): Call<CheckParamsResult>

    /**
     * Posts CheckAccountInfo to product/api/user/resetCheck with both headers and returns a
     * CheckAccountResult; it is a separate request from resetPassword, which sends no token header
     * and posts ResetPasswordInfo.
     */
    @Headers("content-type: application/json")
    @POST("product/api/user/resetCheck")
    fun resetPasswordCheckAccount(@Header("globalParams")globalParams: String, @Header("token") token: String, @Body info: CheckAccountInfo): Call<CheckAccountResult>

    @GET
    fun getQQUnionId(@Url dataUrl:String, @Query("access_token")accessToken: String, @Query("unionid")unionId: Int, @Query("fmt")fmt: String): Call<QQResponse>

    /**
     * Sends thirdUserId and thirdUserType as query values, the same pair skipAccountBind takes
     * with an extra isForce flag, and parses the answer as CheckParamsResult.
     */
    @Headers("content-type: application/json")
    @GET("product/apiThirdLogin/api/checkThirdBind")
    fun checkThirdBind(@Header("globalParams")globalParams: String, @Query("thirdUserId")thirdUserId: String, @Query("thirdUserType")thirdUserType: String): Call<CheckParamsResult>

    /**
     * The token travels as a query parameter next to phoneNumber, as in userMobileThirdLogin, not
     * as a header.
     */
    @Headers("content-type: application/json")
    @GET("product/apiLogin/api/checkMobile")
    fun checkUserTelephone(@Header("globalParams")globalParams: String, @Query("token")token: String, @Query("phoneNumber")phoneNumber: String): Call<CheckUserTelephoneResult>

    /**
     * Takes reason and password as query values alongside the token header and returns
     * LogoutResult, a type separate from userSignOut's SignOutResult on the apiLogin/loginOut
     * path.
     */
    @Headers("content-type: application/json")
    @GET("api/user/logOutAccount")
    fun userLogout(@Header("globalParams")globalParams: String, @Header("token") token: String, @Query("reason")reason: String, @Query("password")password: String): Call<LogoutResult>
}
