/*
 * Builds Retrofit services for three hosts: two fixed hosts and a user API whose address comes
 * from AppSettings. Each call creates a new OkHttpClient with 60-second connect, read and write
 * timeouts and a Gson converter. Nothing is cached, so repeated calls get independent clients and
 * services.
 */
package ej.easyjoy.toolsoundtest.net

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import settings.AppSettings

object NetManager {

    fun getCustomHttpService(): CustomHttpService {

        // A new client is built per call, so services returned by separate calls don't share
        // connection pools.
        val client = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()

        return Retrofit.Builder()
                .baseUrl("https://developer-api.vivo.com.cn/gateway/developer/app/publish/v1/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CustomHttpService::class.java)
    }

    fun getOppoHttpService(): OppoHttpService {

        val client = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()

        return Retrofit.Builder()
                .baseUrl("https://appstore-openapi-cn.heytapmobi.com/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OppoHttpService::class.java)
    }

    /**
     * The older user API, on the address kept in the app's settings.
     */
    fun getUserHttpService(): UserHttpService {

        val client = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()

        return Retrofit.Builder()
                .baseUrl(AppSettings.instance.userApiUrl.trimEnd('/') + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UserHttpService::class.java)
    }

    /**
     * This is a getter, not a stored value: every read calls getUserHttpService and returns a
     * fresh service. Java calls it as userHttpService().
     */
    val userHttpService: UserHttpService
        @JvmName("userHttpService") get() = getUserHttpService()
}
