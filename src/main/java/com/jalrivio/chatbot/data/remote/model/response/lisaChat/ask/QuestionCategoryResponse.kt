/*
 * Holds a category's id, title and nested question list, parsed by Gson.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.ask

import com.google.gson.annotations.SerializedName

data class QuestionCategoryResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val title: String,
    @SerializedName("questions")
    val questions: List<QuestionResponse>
)
