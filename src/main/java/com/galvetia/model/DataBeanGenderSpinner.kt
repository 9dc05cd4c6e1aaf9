package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * A gender choice of the admission form. Filled by hand from the JSON array the screen loads.
 */
class DataBeanGenderSpinner {
    @SerializedName("gender_spiner") var gender_spiner: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = gender_spiner ?: ""
}
