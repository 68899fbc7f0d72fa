/*
 * Holds the answer to an asked question, its room id, the free-message count and the
 * premium-message flag, each read by Gson from the named JSON key.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.ask

import com.google.gson.annotations.SerializedName

data class AskQuestionResponse(
    @SerializedName("roomId")
    val roomId: Int,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("freeMessageCount")
    val freeMessageCount: Int,
    @SerializedName("hasPremiumMessageRight")
    val hasPremiumMessageRight: Boolean
)
