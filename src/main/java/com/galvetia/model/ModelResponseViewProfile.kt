package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * The user's profile at the top level; firstName and userImage come from snake_case keys.
 */
data class ModelResponseViewProfile(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("username") val username: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("email") val email: String,
    @SerializedName("birthdate") val birthdate: String,
    @SerializedName("password") val password: String,
    @SerializedName("user_image") val userImage: String
)
