package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * A year on the certificate screens. Filled by hand from the JSON array the screen loads.
 */
class DataBeanBonafideYearSpinner {
    @SerializedName("years") var years: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = years ?: ""
}
