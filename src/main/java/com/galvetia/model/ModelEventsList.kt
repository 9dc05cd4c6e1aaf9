package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * One event; document is the image shown and opened full screen.
 */
data class ModelEventsList(
    @SerializedName("fromuser") val fromuser: String,
    @SerializedName("content") val content: String,
    @SerializedName("title") val title: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("event_start") val event_start: String,
    @SerializedName("event_end") val event_end: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("document") val document: String
)
