package com.galvetia.custem

/**
 * Names of stored session values. Writers and readers must both take the key from here.
 */
object SeestionHandel {

    /**
     * The SharedPreferences key of the device token saved at login.
     */
    fun getTOKEN(): String {
        return "device_token"
    }
}
