/*
 * Builds Retrofit interfaces for whatever baseUrl holds at call time. One Retrofit is made per
 * base URL and cached. All of them share one OkHttpClient and a Gson converter.
 */
package io.channel.plugin.android.network

import io.channel.plugin.android.model.response.AppsResponse
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import java.util.concurrent.ConcurrentHashMap

/**
 * Retrofit APIs of the plug-in's API server at [baseUrl]
 */
object ApiService {
    var baseUrl = "http://localhost/"
    private val client = OkHttpClient()
    /**
     * A ConcurrentMap, so getOrPut stores a single Retrofit per URL even if two first calls race
     * and both build one.
     */
    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    private val retrofit: Retrofit
        get() = retrofits.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

    /**
     * Each access creates a new proxy. Changing baseUrl moves later calls to the new server, as
     * each FetchersTest does.
     */
    val appStoreApi: AppStoreApi get() = retrofit.create(AppStoreApi::class.java)
    val frontApi: FrontApi get() = retrofit.create(FrontApi::class.java)

    interface AppStoreApi {
        // As a suspend function it returns the decoded body for a 2xx reply and throws Retrofit's
        // HttpException otherwise, such as 404 for an unknown channel.
        @GET("app/channels/{channelId}/apps")
        suspend fun awaitGetApps(@Path("channelId") channelId: String): AppsResponse
    }

    interface FrontApi {
        /**
         * The body is not read; the call completes on success and throws on an HTTP error or a
         * failed connection.
         */
        @GET("front/footer-categories")
        suspend fun getFooterCategories()
    }
}
