/*
 * Holds one question read from JSON, with its options and numeric thresholds, and converts it into
 * a QuestionModel. TemplateResponse calls the mapper, and this class maps each of its options
 * through OptionResponse.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.templates

import com.google.gson.annotations.SerializedName
import app.question.QuestionModel

data class QuestionResponse(
    @SerializedName("id")
    val id: Int,

    @SerializedName("contentType")
    val contentType: Int,

    @SerializedName("index")
    val index: Int,

    @SerializedName("options")
    val options: List<OptionResponse>,

    @SerializedName("title")
    val title: String,

    @SerializedName("defaultValue")
    val defaultValue: Int,

    @SerializedName("isDecimal")
    val isDecimal: Boolean,

    @SerializedName("maxThreshold")
    val maxThreshold: Int,

    @SerializedName("minThreshold")
    val minThreshold: Int,

    @SerializedName("suffix")
    val suffix: String?,
) {
    /**
     * Options are mapped one by one in list order. minThreshold and maxThreshold are copied
     * unchanged, so a response with minThreshold 1 and maxThreshold 10 yields a model with the
     * same 1 and 10.
     */
    fun mapToQuestion() : QuestionModel {
        return QuestionModel(
            id = id,
            contentType = contentType,
            title = title,
            options = options.map { it.mapToOption() },
            minThreshold = minThreshold,
            maxThreshold = maxThreshold,
        )
    }
}
