package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Leave requests waiting for this user's approval.
 */
data class ModelResponseLeaveApprovalList(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelLeaveApprovalList>
)
