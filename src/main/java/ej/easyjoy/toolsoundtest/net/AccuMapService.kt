/*
 * Retrofit declaration for a geoposition city search that sends an API key and a coordinate
 * string, with language and detail flags, and returns an AccuLocation call.
 */
package ej.easyjoy.toolsoundtest.net

import ej.easyjoy.toolsoundtest.vo.AccuLocation

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AccuMapService {
    @GET("locations/v1/cities/geoposition/search")
    fun getAccuLocation(
        @Query("apikey") accukey: String,
        @Query("q") latLng: String,
        @Query("language") language: String,
        @Query("details") details: Boolean,
        @Query("toplevel") toplevel: Boolean
    ): Call<AccuLocation>
}
