package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * One syllabus; document is the file it opens.
 */
data class ModelSyllabusList(
    @SerializedName("fromuser") val fromuser: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("content") val content: String,
    @SerializedName("name") val name: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("document") val document: String
)
