package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * One message to the student.
 */
data class ModelMessageList(
    @SerializedName("fromuser") val fromuser: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("name") val name: String,
    @SerializedName("content") val content: String,
    @SerializedName("thumbnail") val thumbnail: String
)
