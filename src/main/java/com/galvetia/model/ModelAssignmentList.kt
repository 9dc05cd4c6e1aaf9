package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * One assignment; doc_url is the document it opens.
 */
data class ModelAssignmentList(
    @SerializedName("fromuser") val fromuser: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("name") val name: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("doc_url") val doc_url: String
)
