/*
 * Logout reply: a logged-out flag, a success flag and a server message.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth

import com.google.gson.annotations.SerializedName

data class LisaPassLogoutResponse(
    @SerializedName("isLoggedOut")
    val isLoggedOut: Boolean,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
