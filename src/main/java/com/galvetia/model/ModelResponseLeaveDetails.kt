package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * One leave request at the top level; the properties are camelCase, the keys snake_case.
 */
data class ModelResponseLeaveDetails(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("no_of_days") val noOfDays: String,
    @SerializedName("from_date") val fromDate: String,
    @SerializedName("to_date") val toDate: String,
    @SerializedName("leave_reason") val leaveReason: String,
    @SerializedName("alter_contact") val alterContact: String,
    @SerializedName("take_care_employee") val takeCareEmployee: String,
    @SerializedName("head_id") val headId: String,
    @SerializedName("head_status") val headStatus: String,
    @SerializedName("leave_component") val leaveComponent: String
)
