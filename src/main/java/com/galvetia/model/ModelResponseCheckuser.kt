package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Student record check; only the first data entry is read.
 */
data class ModelResponseCheckuser(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("data") val data: List<ModelCheckuserList>
)
