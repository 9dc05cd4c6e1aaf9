package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * One leave request to approve; emp_leave_id opens its details.
 */
data class ModelLeaveApprovalList(
    @SerializedName("first_name") val first_name: String,
    @SerializedName("no_of_days") val no_of_days: String,
    @SerializedName("from_date") val from_date: String,
    @SerializedName("to_date") val to_date: String,
    @SerializedName("leave_reason") val leave_reason: String,
    @SerializedName("alter_contact") val alter_contact: String,
    @SerializedName("emp_leave_id") val emp_leave_id: String
)
