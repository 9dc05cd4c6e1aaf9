package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Result of a certificate request; the prefill call also sends name and subject.
 */
data class ModelResponsebonafidecertificate(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("name") val name: String,
    @SerializedName("subject") val subject: String
)
