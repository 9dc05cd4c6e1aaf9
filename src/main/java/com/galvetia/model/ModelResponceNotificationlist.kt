package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Notifications for the user. data is read without a null check, so it is non-null.
 */
data class ModelResponceNotificationlist(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelNotificationList>
)
