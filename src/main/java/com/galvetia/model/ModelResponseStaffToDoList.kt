package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * The staff member's to-do entries.
 */
data class ModelResponseStaffToDoList(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelStaffToDoList>
)
