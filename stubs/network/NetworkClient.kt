// Stand-in for the in-house network library, which can't be had: the shared OkHttp client.
package network

import okhttp3.OkHttpClient

class NetworkClient private constructor() {
    val okHttpClient: OkHttpClient = OkHttpClient()

    companion object {
        @JvmStatic
        val instance = NetworkClient()
    }
}
