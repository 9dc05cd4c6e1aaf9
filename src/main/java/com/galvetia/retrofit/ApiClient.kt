package com.galvetia.retrofit

/** WS_ManagerKoline's name for NetworkClient: the same object and the same Retrofit instance. */
typealias ApiClient = NetworkClient
