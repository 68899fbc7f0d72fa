/*
 * Holds one chat message as Gson reads it from JSON and converts it into the app's ChatMessage,
 * carrying over only the text and the resolved role type.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.chat

import chat.ChatMessage
import com.google.gson.annotations.SerializedName
import model.ChatMessageType
import java.util.Date

/**
 * The type field stays a raw Int until conversion resolves it.
 */
data class ChatMessageResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("updatedAt")
    val updatedAt: Date,
    @SerializedName("message")
    val message: String,
    @SerializedName("type")
    val type: Int
) {
    // Unknown type values fall back to the user role
    fun toChatMessageItem(): ChatMessage =
        ChatMessage(
            text = message,
            type = ChatMessageType.fromValue(type) ?: ChatMessageType.ROLE_USER
        )
}
