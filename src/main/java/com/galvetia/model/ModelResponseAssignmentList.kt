package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Assignments of the user; statusCode 200 means data holds the list.
 */
data class ModelResponseAssignmentList(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelAssignmentList>
)
