package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Study material, for a student or as uploaded by a staff member.
 */
data class ModelResponceMaterialList(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelStudyMaterialList>
)
