package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Result of a leave or attendance approve, reject or delete.
 */
data class ModelResponceLeaveapprove(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String
)
