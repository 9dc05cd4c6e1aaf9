package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Event list; statusCode 200 means data holds the events.
 */
data class ModelResponceEventlist(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelEventsList>
)
