package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * The staff member's own leave requests.
 */
data class ModelResponseMyLeavelist(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelMyLeavelist>
)
