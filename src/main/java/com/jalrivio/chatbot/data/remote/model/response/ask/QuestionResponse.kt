/*
 * One preset question with its id and icon string, parsed by Gson.
 */
package com.jalrivio.chatbot.data.remote.model.response.ask

import com.google.gson.annotations.SerializedName

/**
 * The question text comes from the JSON name key.
 */
data class QuestionResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val question: String,
    @SerializedName("icon")
    val icon: String
)
