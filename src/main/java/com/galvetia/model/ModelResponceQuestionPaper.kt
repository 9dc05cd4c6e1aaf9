package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Question papers for the student.
 */
data class ModelResponceQuestionPaper(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelQuestionPaperList>
)
