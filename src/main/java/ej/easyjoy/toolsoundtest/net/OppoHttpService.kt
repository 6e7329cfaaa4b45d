/*
 * Declares the app-store version lookup, which passes the key, signature and timestamp that the
 * caller supplies as the headers oak, sign and t.
 */
package ej.easyjoy.toolsoundtest.net

import ej.easyjoy.toolsoundtest.vo.OppoUpdate

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface OppoHttpService {

    @GET("/resopen/app/version/{packageName}")
    @Headers("content-type: application/json")
    fun toOppoUpdateAppSign(@Path("packageName") packageName: String,
                            @Header("oak") oak: String,
                            @Header("sign") sign: String,
                            @Header("t") timestamp: String): Call<OppoUpdate>
}
