package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Video lecture lookup: data is the URL the web view loads.
 */
data class ModelResponceQuiz(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: String
)
