/*
 * User details nested in the sign-in reply; email, phone number and full name may be null, while
 * id and uuid may not.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaPass.auth

import com.google.gson.annotations.SerializedName

data class LisaPassSignInUserResponse(
    @SerializedName("email")
    val email: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("fullName")
    val fullName: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("uuid")
    val uuid: String
)
