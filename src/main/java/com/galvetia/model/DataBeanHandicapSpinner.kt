package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * A handicap choice of the admission form. Filled by hand from the JSON array the screen loads.
 */
class DataBeanHandicapSpinner {
    @SerializedName("handicap_spiner") var handicap_spiner: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = handicap_spiner ?: ""
}
