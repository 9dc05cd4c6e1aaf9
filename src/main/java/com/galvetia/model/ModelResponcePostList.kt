package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Posts, either those shown to a student or those a staff member wrote.
 */
data class ModelResponcePostList(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelPostList>
)
