package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * A department of the video lecture screen, shown by name. The screen fills only name, so id stays
 * null.
 */
class DataBeanVideoDepartmentSpinner {
    @SerializedName("id") var id: String? = null
    @SerializedName("name") var name: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = name ?: ""
}
