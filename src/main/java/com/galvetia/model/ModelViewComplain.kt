package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * One complaint with the college's reply.
 */
data class ModelViewComplain(
    @SerializedName("title") val title: String,
    @SerializedName("descr") val descr: String,
    @SerializedName("reply") val reply: String
)
