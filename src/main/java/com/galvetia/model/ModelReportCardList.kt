package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * One report card: the test name and the URL of its document.
 */
data class ModelReportCardList(
    @SerializedName("test") val test: String,
    @SerializedName("url") val url: String
)
