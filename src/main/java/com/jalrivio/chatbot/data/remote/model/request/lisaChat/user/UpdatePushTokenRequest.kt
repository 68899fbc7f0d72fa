/*
 * Request body pairing a player id with its notification token; both are required.
 */
package com.jalrivio.chatbot.data.remote.model.request.lisaChat.user

import com.google.gson.annotations.SerializedName

data class UpdatePushTokenRequest(
    @SerializedName("playerId")
    val playerId: String,
    @SerializedName("notificationToken")
    val notificationToken: String,
)
