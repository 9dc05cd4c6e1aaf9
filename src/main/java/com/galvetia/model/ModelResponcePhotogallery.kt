package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Gallery albums; each item is one album.
 */
data class ModelResponcePhotogallery(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelPhotogalleryList>
)
