package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * The user's complaints with their replies.
 */
data class ModelResponseViewComplain(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelViewComplain>
)
