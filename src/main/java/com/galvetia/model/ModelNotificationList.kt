/*
 * Holds one notification record that Gson builds from JSON. Each key named in @SerializedName is
 * bound to a String property of the same name.
 */
package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * All eight properties are Strings, price and timestamp included, so any numeric or date use must
 * parse them first. Gson sets fields by reflection, so a missing key can leave null in a non-null
 * property.
 */
data class ModelNotificationList(
    @SerializedName("id") val id: String,
    @SerializedName("content") val content: String,
    @SerializedName("price") val price: String,
    @SerializedName("created_by") val created_by: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("title") val title: String,
    @SerializedName("messagetitle") val messagetitle: String,
    @SerializedName("thumbnail") val thumbnail: String
)
