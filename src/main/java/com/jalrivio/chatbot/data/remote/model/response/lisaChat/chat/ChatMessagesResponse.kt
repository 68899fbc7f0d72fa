/*
 * Holds one parsed page of chat messages plus a nullable nextPage number for requesting more.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.chat

import com.google.gson.annotations.SerializedName

data class ChatMessagesResponse(
    @SerializedName("nextPage")
    val nextPage: Int?,
    @SerializedName("messages")
    val messages: List<ChatMessageResponse>
)
