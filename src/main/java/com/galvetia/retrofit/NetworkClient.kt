package com.galvetia.retrofit

import android.os.Handler
import android.os.Looper
import com.galvetia.devbariacollege.BuildConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the one Retrofit instance of the app, with the Gson converter. Its base URL is
 * BuildConfig.BASEURL unless the JVM system property "college.api.url" gives another; the
 * property is read when the client is built, and the client is built again when it changes.
 * Answers reach the screens on the main thread, as Retrofit does by itself on a device.
 */
object NetworkClient {

    private var retrofit: Retrofit? = null
    private var baseUrl: String? = null

    val client: Retrofit?
        @JvmName("client") get() = getClient()

    fun getClient(): Retrofit? {
        val url = System.getProperty("college.api.url") ?: BuildConfig.BASEURL
        if (retrofit == null || url != baseUrl) {
            retrofit = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
            baseUrl = url
        }
        return retrofit
    }
}
