/*
 * Groups shared string constants: general keys near the top and, under the comment, preference
 * keys with PREF_NAME naming the store. RECORD_TIMER is the one entry that is not a compile-time
 * constant.
 */
package com.galvetia.devbariacollege.custem

object AppPrefFields {

    /**
     * The value is the string "-1", not a number, so code that compares it with an Int position
     * must convert it first.
     */
    const val POSITION: String = "-1"
    const val FROM_GALLERY: String = "FROM_GALLERY"
    const val UP_LANDSCAPE: String = "UP_LANDSCAPE"
    const val DOWN_LANDSCAPE: String = "DOWN_LANDSCAPE"
    const val DOWN_PORTRAIT: String = "DOWN_PORTRAIT"
    const val CAPTURED_VIDEO_PATH: String = "CAPTURED_VIDEO_PATH"
    const val CAPTURED_IMAGE_PATH: String = "CAPTURED_IMAGE_PATH"
    const val MOOD_ID: String = "MOOD_ID"
    /**
     * The stored key text is "MOODS_URL", which differs from the constant's name, so readers and
     * writers must both use this constant rather than spelling the key themselves.
     */
    const val MOOD_URL: String = "MOODS_URL"

    /* preference keys */
    const val PREF_NAME = "cabme"
    const val PREF_HEADER_TOKEN = "token"
    const val PREF_COUNTRY_CODE = "country_code"
    const val PREF_MOBILE = "mobile"
    const val PREF_RANDOM = "random"
    const val PREF_VERIFICATION_TYPE = "verification_type"
    const val PREF_VERIFICATION_ID = "verificationId"
    const val PREF_IS_VERIFIED = "is_verified"
    const val PREF_USER_NAME = "user_name"
    const val PREF_EMAIL = "email"
    const val PREF_DOB = "dob"
    const val PREF_USER_ID = "user_id"
    const val PREF_IS_LOGIN = "is_login"
    const val PREF_CURRENT_USER_KEY = "current_user_key"
    /**
     * This is a var on a singleton object, so any code can reassign it at runtime and every later
     * reader sees that new value.
     */
    var RECORD_TIMER: Long = 20500
}
