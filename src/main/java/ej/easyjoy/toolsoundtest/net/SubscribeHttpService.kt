/*
 * Retrofit declarations for goods and subscriptions: listing goods and goods types, creating an
 * order, checking an order by its number, and listing a user's subscriptions. Every call carries
 * the user token as a header.
 */
package ej.easyjoy.toolsoundtest.net

import ej.easyjoy.toolsoundtest.vo.DeviceInfo
import ej.easyjoy.toolsoundtest.vo.GoodsResult
import ej.easyjoy.toolsoundtest.vo.OrderRequest
import ej.easyjoy.toolsoundtest.vo.OrderResponse
import ej.easyjoy.toolsoundtest.vo.PayResult
import ej.easyjoy.toolsoundtest.vo.UserGoodsResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface SubscribeHttpService {
    @GET("api/goods/getGoodsList")
    fun getGoodsList(@Header("token") token: String, @Query("packageKey")packageKey:String, @Header("globalParams")globalParams: String): Call<GoodsResult>

    /**
     * The only POST here, and the only call with a JSON body, so it sets the content type
     * explicitly.
     */
    @Headers("content-type: application/json")
    @POST("api/order/createOrder")
    fun getOrderInfo(@Header("token") token: String, @Header("globalParams")globalParams: String, @Body orderRequest: OrderRequest): Call<OrderResponse>

    @GET("api/order/checkOrder")
    fun getPayResult(@Header("token") token: String,  @Header("globalParams")globalParams: String, @Query("orderNo")orderNo: String): Call<PayResult>

    @GET("api/user/getUserSubList")
    fun getUserGoodsInfo(@Header("token") token: String, @Header("globalParams")globalParams: String,
                         @Query("packageKey")packageKey:String): Call<UserGoodsResponse>

    /**
     * Unlike the other calls, the globalParams header takes a DeviceInfo object rather than a
     * string, and the raw ResponseBody is returned unparsed.
     */
    @GET("api/goods/getGoodsTypeList")
    fun getServerList(@Header("token") token: String,@Header("globalParams")globalParams: DeviceInfo, @Query("packageKey")packageKey:String): Call<ResponseBody>
}
