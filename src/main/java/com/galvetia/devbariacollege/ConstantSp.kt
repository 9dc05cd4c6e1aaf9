/*
 * Groups string constants used as preference keys and a preference file name.
 */
package com.galvetia.devbariacollege

object ConstantSp {
    const val ID = "id"
    const val USERNAME = "username"
    const val EMAIL = "email"


    const val PREFERENCE = "pref"
}
