package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * A professor to give feedback on: id is sent, name is shown. Filled by hand from the JSON array
 * the screen loads.
 */
class DataBeanCollegeProfessorSpinner {
    @SerializedName("id") var id: String? = null
    @SerializedName("name") var name: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = name ?: ""
}
