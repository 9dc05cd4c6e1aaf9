package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Messages sent to the student.
 */
data class ModelResponseMessageList(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelMessageList>
)
