package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * A quiz: exam_id is sent, subject is shown. Filled by hand from the JSON array the screen loads.
 */
class DataBeanQuizSpinner {
    @SerializedName("exam_id") var exam_id: String? = null
    @SerializedName("subject") var subject: String? = null

    /** The spinner shows and validates this text. */
    override fun toString(): String = subject ?: ""
}
