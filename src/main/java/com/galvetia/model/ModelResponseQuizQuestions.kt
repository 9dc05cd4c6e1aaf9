package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * One quiz question and its four answers. status 1 means go on, 0 means the quiz is over.
 */
data class ModelResponseQuizQuestions(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("exam_id") val exam_id: String,
    @SerializedName("question") val question: String,
    @SerializedName("answerA") val answerA: String,
    @SerializedName("answerB") val answerB: String,
    @SerializedName("answerC") val answerC: String,
    @SerializedName("answerD") val answerD: String,
    @SerializedName("q_n") val q_n: String,
    @SerializedName("ques_id") val ques_id: String
)
