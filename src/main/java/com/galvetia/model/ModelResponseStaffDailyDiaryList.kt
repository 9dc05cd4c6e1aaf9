package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * The staff member's daily diary (timesheet) entries.
 */
data class ModelResponseStaffDailyDiaryList(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelStaffDailyDiaryList>
)
