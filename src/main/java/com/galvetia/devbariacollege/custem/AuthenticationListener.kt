/*
 * Callback contract through which an implementer is handed an authentication token that may be
 * null.
 */
package com.galvetia.devbariacollege.custem

interface AuthenticationListener {
    fun onTokenReceived(auth_token: String?)
}
