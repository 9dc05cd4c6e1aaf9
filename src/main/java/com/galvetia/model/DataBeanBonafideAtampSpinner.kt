package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * A number of attempts on the certificate screens. Filled by hand from the JSON array the screen
 * loads.
 */
class DataBeanBonafideAtampSpinner {
    @SerializedName("atemp") var atemp: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = atemp ?: ""
}
