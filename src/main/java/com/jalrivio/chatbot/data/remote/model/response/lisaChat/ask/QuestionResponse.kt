/*
 * Holds one question's id, text and icon string, read by Gson.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.ask

import com.google.gson.annotations.SerializedName

data class QuestionResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val question: String,
    @SerializedName("icon")
    val icon: String
)
