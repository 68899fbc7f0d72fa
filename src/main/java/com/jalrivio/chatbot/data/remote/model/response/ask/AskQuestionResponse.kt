/*
 * Carries a chat answer parsed by Gson, with the room it belongs to.
 */
package com.jalrivio.chatbot.data.remote.model.response.ask

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each field from the JSON key of the same name.
 */
data class AskQuestionResponse(
    @SerializedName("roomId")
    val roomId: Int,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("freeMessageCount")
    val freeMessageCount: Int,
    @SerializedName("hasPremiumMessageRight")
    val hasPremiumMessageRight: Boolean,
)
