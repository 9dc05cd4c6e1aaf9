/*
 * Holds one study material entry that Gson decodes from JSON, binding each field to its key by
 * @SerializedName; every value, docexist included, stays an unparsed String.
 */
package com.galvetia.model

import com.google.gson.annotations.SerializedName

data class ModelStudyMaterialList(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("material_url") val material_url: String,
    @SerializedName("fromuser") val fromuser: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("docexist") val docexist: String
)
