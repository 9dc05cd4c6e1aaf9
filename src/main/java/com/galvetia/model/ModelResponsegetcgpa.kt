package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * CGPA save or lookup. data is the text shown as the class; status 1 or 0 as the server decides.
 */
data class ModelResponsegetcgpa(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: String
)
