package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * One attendance record, sent at the top level beside statusCode and message.
 */
data class ModelResponseUpdateAttendanceView(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("first_name") val first_name: String,
    @SerializedName("class") val _class: String,
    @SerializedName("att_date") val att_date: String,
    @SerializedName("subject") val subject: String,
    @SerializedName("present_stud") val present_stud: String
)
