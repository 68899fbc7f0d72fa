/*
 * Gson maps a reply carrying two boolean flags (isOk and success), a message string and a list of
 * chat rooms.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.history

import com.google.gson.annotations.SerializedName

data class FavoriteResponse(
    @SerializedName("isOk")
    val isOk : Boolean,
    @SerializedName("rooms")
    val rooms : List<ChatRoomResponse>,
    @SerializedName("success")
    val success : Boolean,
    @SerializedName("message")
    val message : String
)
