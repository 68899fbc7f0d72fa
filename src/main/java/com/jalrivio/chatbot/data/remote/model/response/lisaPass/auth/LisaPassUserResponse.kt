/*
 * Gson model for a sign-in status reply: a logged-in flag plus the user payload.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth

import com.google.gson.annotations.SerializedName

data class LisaPassUserResponse(
    @SerializedName("isLoggedIn") val isLoggedIn: Boolean,
    @SerializedName("user") val user: LisaPassSignInUserResponse
)
