/*
 * Groups preset questions under a titled category in a parsed response.
 */
package com.jalrivio.chatbot.data.remote.model.response.ask

import com.google.gson.annotations.SerializedName

/**
 * Gson fills title from the JSON name key.
 */
data class QuestionCategoryResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val title: String,
    @SerializedName("questions")
    val questions: List<QuestionResponse>
)
