package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * One student record of ModelResponseCheckuser: the student's class id and class name.
 */
data class ModelCheckuserList(
    @SerializedName("class_id") val classId: String,
    @SerializedName("class") val classs: String
)
