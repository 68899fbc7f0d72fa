/*
 * Wraps one page of chat messages read from JSON.
 */
package com.jalrivio.chatbot.data.remote.model.response.chat

import com.google.gson.annotations.SerializedName

/**
 * nextPage is nullable, so the JSON may leave it out or send null.
 */
data class ChatMessagesResponse(
    @SerializedName("nextPage") val nextPage: Int?,
    @SerializedName("messages") val messages: List<ChatMessageResponse>
)
