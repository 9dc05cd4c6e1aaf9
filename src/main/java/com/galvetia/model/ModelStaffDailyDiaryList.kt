/*
 * Holds one timesheet diary entry that Gson decodes from JSON, binding each field to its key by
 * @SerializedName and keeping every value, times and status included, as text.
 */
package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this without running the constructor, so a key absent from the JSON leaves its field
 * null despite the non-null type.
 */
data class ModelStaffDailyDiaryList(
    @SerializedName("emp_timesheet_id") val emp_timesheet_id: String,
    @SerializedName("work_title") val work_title: String,
    @SerializedName("description") val description: String,
    @SerializedName("date") val date: String,
    @SerializedName("from_time") val from_time: String,
    @SerializedName("to_time") val to_time: String,
    @SerializedName("total_time") val total_time: String,
    @SerializedName("attachment") val attachment: String,
    @SerializedName("emp_id") val emp_id: String,
    @SerializedName("status") val status: String,
    @SerializedName("action_by") val action_by: String,
    @SerializedName("action_time") val action_time: String,
    @SerializedName("action_remarks") val action_remarks: String
)
