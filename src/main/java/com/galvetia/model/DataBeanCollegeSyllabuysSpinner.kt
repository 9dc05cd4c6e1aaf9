package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * A syllabus subject to give feedback on: id is sent, subject is shown. Filled by hand from the
 * JSON array the screen loads.
 */
class DataBeanCollegeSyllabuysSpinner {
    @SerializedName("id") var id: String? = null
    @SerializedName("subject") var subject: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = subject ?: ""
}
