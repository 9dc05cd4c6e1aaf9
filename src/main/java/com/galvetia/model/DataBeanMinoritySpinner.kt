package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * A minority choice of the admission form. Filled by hand from the JSON array the screen loads.
 */
class DataBeanMinoritySpinner {
    @SerializedName("minority_spiner") var minority_spiner: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = minority_spiner ?: ""
}
