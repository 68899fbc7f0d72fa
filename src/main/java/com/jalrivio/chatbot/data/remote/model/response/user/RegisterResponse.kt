/*
 * Register reply: the JSON key isSaved fills saved, beside the returned user.
 */
package com.jalrivio.chatbot.data.remote.model.response.user

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    @SerializedName("isSaved")
    val saved: Boolean,
    @SerializedName("user")
    val user: UserResponse
)
