// Stand-in for the FastSave library (com.appizona.yehiahd.fastsave.FastSave), which no Maven
// registry serves. Only the members the app calls: getInstance(), getString(key, default) and
// saveString(key, value), kept in the app's SharedPreferences.
// The app never calls FastSave.init(context), so getInstance() takes the running Application from
// ActivityThread.currentApplication(), which a device and Robolectric both provide (Robolectric
// does not create the manifest's content providers, so a provider could not hand it over there).
package com.appizona.yehiahd.fastsave

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class FastSave private constructor(private val preferences: SharedPreferences) {

    fun getString(key: String, defaultValue: String): String? = preferences.getString(key, defaultValue)

    fun saveString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "FastSave"

        @JvmStatic
        fun getInstance(): FastSave {
            val application = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Application
            return FastSave(application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))
        }
    }
}
