package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * A passed grade on the certificate screens; the JSON key is capitalised. Filled by hand from the
 * JSON array the screen loads.
 */
class DataBeanBonafidePassedGradeSpinner {
    @SerializedName("Passedgrade") var passedgrade: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = passedgrade ?: ""
}
