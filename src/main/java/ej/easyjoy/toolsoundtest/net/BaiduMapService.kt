/*
 * Retrofit declaration for a reverse-geocoding request that sends a key, a coordinate string, an
 * output format and a POI option, returning a BaiduMapResponse call.
 */
package ej.easyjoy.toolsoundtest.net

import ej.easyjoy.toolsoundtest.vo.BaiduMapResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface BaiduMapService {
    @GET("reverse_geocoding/v3/")
    fun getBaiduLocation(
        @Query("ak") baiduKey: String,
        @Query("location") latLng: String,
        @Query("output") output: String,
        @Query("extensions_poi") extensionPoi: String
    ): Call<BaiduMapResponse>
}
