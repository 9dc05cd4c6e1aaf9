package com.galvetia.helper

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the logged-in flag in its own SharedPreferences file, so it survives app restarts.
 */
class SessionManager(context: Context) {

    private val pref: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun setLogin(isLoggedIn: Boolean) {
        pref.edit().putBoolean(KEY_IS_LOGGED_IN, isLoggedIn).apply()
    }

    fun isLoggedIn(): Boolean {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false)
    }

    companion object {
        private const val PREF_NAME = "devbariacollege_session"
        private const val KEY_IS_LOGGED_IN = "isLoggedIn"
    }
}
