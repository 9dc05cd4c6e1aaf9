package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Report cards of the student.
 */
data class ModelResponseReportCardList(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelReportCardList>
)
