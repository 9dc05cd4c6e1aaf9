package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * One of the staff member's own leave requests with its head's decision.
 */
data class ModelMyLeavelist(
    @SerializedName("no_of_days") val no_of_days: String,
    @SerializedName("from_date") val from_date: String,
    @SerializedName("to_date") val to_date: String,
    @SerializedName("leave_reason") val leave_reason: String,
    @SerializedName("alter_contact") val alter_contact: String,
    @SerializedName("take_care_employee") val take_care_employee: String,
    @SerializedName("head_id") val head_id: String,
    @SerializedName("head_status") val head_status: String
)
