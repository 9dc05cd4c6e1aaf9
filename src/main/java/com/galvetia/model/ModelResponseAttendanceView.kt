package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Attendance records entered by the staff member.
 */
data class ModelResponseAttendanceView(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<ModelStaffAttendanceList>
)
