package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * One feedback question and its four answers. status 1 means go on, 0 means done. id is the
 * feedback id that later calls send back.
 */
data class ModelResponsecollegefeedback(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("question") val question: String,
    @SerializedName("answerA") val answerA: String,
    @SerializedName("answerB") val answerB: String,
    @SerializedName("answerC") val answerC: String,
    @SerializedName("answerD") val answerD: String,
    @SerializedName("q_n") val q_n: String,
    @SerializedName("ques_id") val ques_id: String,
    @SerializedName("id") val id: String
)
