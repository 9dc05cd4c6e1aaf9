/*
 * Holds one to-do item decoded from JSON by Gson, its four String fields bound to keys by
 * @SerializedName.
 */
package com.galvetia.model

import com.google.gson.annotations.SerializedName

data class ModelStaffToDoList(
    @SerializedName("todo_id") val todo_id: String,
    @SerializedName("content") val content: String,
    @SerializedName("from_id") val from_id: String,
    @SerializedName("created_date") val created_date: String
)
