package com.galvetia.retrofit

/** Receives the parsed body of a successful WS_ManagerKoline upload. */
interface WebserviceCallBack {
    fun onResponse(response: Any)
}
