package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * A marital status choice of the admission form. Filled by hand from the JSON array the screen
 * loads.
 */
class DataBeanMaritalStatusSpinner {
    @SerializedName("marital_spiner") var marital_spiner: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = marital_spiner ?: ""
}
