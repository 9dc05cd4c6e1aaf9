package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * A category choice of the admission form. Filled by hand from the JSON array the screen loads.
 */
class DataBeanCatagorySpinner {
    @SerializedName("catagory_spiner") var catagory_spiner: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = catagory_spiner ?: ""
}
