/*
 * Holds three strings keyed small, medium and large, which Gson reads from matching JSON keys.
 */
package com.galvetia.model

import com.google.gson.annotations.SerializedName

data class ModelPhotogallery(
    @SerializedName("small") val small: String,
    @SerializedName("medium") val medium: String,
    @SerializedName("large") val large: String
)
