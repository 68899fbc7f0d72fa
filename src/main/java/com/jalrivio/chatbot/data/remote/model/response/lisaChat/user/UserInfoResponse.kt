/*
 * Wraps the user object that arrives under the JSON key "user".
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.user

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("user")
    val userResponse: UserResponse
)
