/*
 * Wraps the user object found under the JSON key user.
 */
package com.jalrivio.chatbot.data.remote.model.response.user

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("user")
    val userResponse: UserResponse
)
