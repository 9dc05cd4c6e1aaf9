package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Staff messages, or messages to students, as the endpoint decides.
 */
data class ModelResponseStaffMessageList(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelStaffMessageList>
)
