/*
 * Maps one chat message from JSON through Gson's serialized names and turns it into the chat
 * message item built from its text and role.
 */
package com.jalrivio.chatbot.data.remote.model.response.chat

import com.google.gson.annotations.SerializedName
import chat.ChatMessage as ChatMessageItem
import model.ChatMessageType as ChatRole
import java.util.Date

/**
 * The id and both dates are kept here only; the conversion below drops them.
 */
data class ChatMessageResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("updatedAt") val updatedAt: Date,
    @SerializedName("message") val message: String,
    @SerializedName("type") val type: Int
) {
    // Unknown type values fall back to the user role
    fun toChatMessageItem() = ChatMessageItem(
        message,
        ChatRole.fromValue(type) ?: ChatRole.ROLE_USER
    )
}
