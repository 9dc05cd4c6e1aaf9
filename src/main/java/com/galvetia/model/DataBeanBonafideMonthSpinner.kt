package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * A month on the certificate screens. Filled by hand from the JSON array the screen loads.
 */
class DataBeanBonafideMonthSpinner {
    @SerializedName("month") var month: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = month ?: ""
}
