package com.galvetia.retrofit

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the user id that WS_ManagerKoline sends with each upload, in its own preferences file.
 * The upload screens copy it there from the login data before they upload.
 */
class SharedPreferenceUtils(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun setUserID(userId: String) {
        preferences.edit().putString(KEY_USER_ID, userId).apply()
    }

    fun getUserID(): String? = preferences.getString(KEY_USER_ID, null)

    companion object {
        private const val PREFS_NAME = "shared_preference_utils"
        private const val KEY_USER_ID = "user_id"

        @JvmStatic
        fun getInstance(context: Context): SharedPreferenceUtils = SharedPreferenceUtils(context)
    }
}
