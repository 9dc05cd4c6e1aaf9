package com.galvetia.custem

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager

/**
 * Small checks shared by the screens: network state, the "no internet" dialog and form fields.
 */
object GeneralCode {

    /**
     * True when the device has a connected network. It says nothing about whether the college
     * server itself can be reached.
     */
    fun isConnectingToInternet(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Tells the user there is no internet connection. The context must be an activity.
     */
    fun showDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("No Internet Connection")
            .setMessage("You are not connected to the internet. Please check your connection and try again.")
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * True when the text is empty or only spaces.
     */
    fun isEmptyString(text: String): Boolean {
        return text.trim().isEmpty()
    }

    /**
     * True when the password can NOT be used, that is when it is empty. LoginActivity shows its
     * "Please Enter Your password" message on true.
     */
    fun isPasswordValid(password: String): Boolean {
        return password.isEmpty()
    }
}
