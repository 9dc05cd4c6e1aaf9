/*
 * Holds one staff message that Gson decodes from JSON, binding each String field, timestamp
 * included, to its key through @SerializedName.
 */
package com.galvetia.model

import com.google.gson.annotations.SerializedName

data class ModelStaffMessageList(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
    @SerializedName("fromuser") val fromuser: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("thumbnail") val thumbnail: String
)
