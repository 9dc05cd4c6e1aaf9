package com.galvetia.retrofit

/** The NetworkService of the shared NetworkClient, for the staff upload screens. */
object ApiUtils {

    val apiService: NetworkService
        @JvmName("apiService") get() = getApiService()

    fun getApiService(): NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
}
