/*
 * Gson maps one chat room entry from the JSON onto this class, using the key named in each
 * SerializedName annotation, including both timestamps.
 */
package com.jalrivio.chatbot.data.remote.model.response.history

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ChatRoomResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("updatedAt")
    val updatedAt: Date,
    @SerializedName("lastMessage")
    val lastMessage: String,
    @SerializedName("questionCount")
    val questionCount: Int
)
