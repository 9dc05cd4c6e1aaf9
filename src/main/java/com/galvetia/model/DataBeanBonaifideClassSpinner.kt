package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * A class (semester) choice on the certificate screens. Filled by hand from the JSON array the
 * screen loads.
 */
class DataBeanBonaifideClassSpinner {
    @SerializedName("stud_class") var stud_class: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = stud_class ?: ""
}
