package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * An academic year range on the certificate screens. Filled by hand from the JSON array the screen
 * loads.
 */
class DataBeanBonafideYearRangeSpinner {
    @SerializedName("year_ranges") var year_ranges: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = year_ranges ?: ""
}
