package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * The photos of one album.
 */
data class ModelResponceMultiplePhotogallery(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelPhotogallery>
)
