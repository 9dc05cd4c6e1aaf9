package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Result of saving a complaint.
 */
data class ModelResponceStudentComplain(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String
)
