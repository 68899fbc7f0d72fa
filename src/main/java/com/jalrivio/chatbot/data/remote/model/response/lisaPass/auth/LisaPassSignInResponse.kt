/*
 * Sign-in reply holding the access token, refresh token, login and success flags, a message and
 * the nested user details.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth

import com.google.gson.annotations.SerializedName

data class LisaPassSignInResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("isLoggedIn")
    val isLoggedIn: Boolean,
    @SerializedName("user")
    val user: LisaPassSignInUserResponse,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
