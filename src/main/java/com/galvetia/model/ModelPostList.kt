/*
 * Maps one post entry from JSON through Gson. postid is the only Int; counts such as totallikes
 * and totalviews arrive as Strings.
 */
package com.galvetia.model

import com.google.gson.annotations.SerializedName

data class ModelPostList(
    @SerializedName("postid") val postid: Int,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
    @SerializedName("fromuser") val fromuser: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("postimageurl") val postimageurl: String,
    @SerializedName("totallikes") val totallikes: String,
    @SerializedName("totalviews") val totalviews: String,
    @SerializedName("thumb") val thumb: String,
    @SerializedName("docexist") val docexist: String,
    @SerializedName("doc_url") val doc_url: String
)
