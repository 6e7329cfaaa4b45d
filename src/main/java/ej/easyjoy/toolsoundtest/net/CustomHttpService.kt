/*
 * Retrofit declarations for the client NetManager builds against a fixed gateway base URL. One
 * call fetches a certificate from an address the caller supplies, and the other posts a version
 * request.
 */
package ej.easyjoy.toolsoundtest.net

import ej.easyjoy.toolsoundtest.vo.GaidCertResult
import ej.easyjoy.toolsoundtest.vo.VIVOResult
import ej.easyjoy.toolsoundtest.vo.VIVOUpdate

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface CustomHttpService {

    @GET
    @Headers("content-type: application/json")
    fun getOaidCert(
            @Url url: String,
            @Header("globalParams") globalParams: String,
            @Header("token") token: String
    ): Call<GaidCertResult>

    /**
     * A relative path with no leading slash is appended to the base path, giving
     * .../publish/v1/get-online-version/ with NetManager's base URL.
     */
    @POST("get-online-version/")
    @Headers("content-type: application/json")
    fun getAppVersionByVIVO(
            @Body vivoUpdate: VIVOUpdate
    ): Call<VIVOResult>
}
