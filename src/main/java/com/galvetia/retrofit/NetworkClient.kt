package com.galvetia.retrofit

import com.galvetia.devbariacollege.BuildConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the one Retrofit instance of the app, with the Gson converter. Its base URL is
 * BuildConfig.BASEURL unless the JVM system property "college.api.url" gives another; the
 * property is read when the client is built, and the client is built again when it changes.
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
                .build()
            baseUrl = url
        }
        return retrofit
    }
}
