/*
 * Request body sending three attribution identifiers, none of which may be null.
 */
package com.jalrivio.chatbot.data.remote.model.request.lisaChat.user

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName sets the Gson JSON key, so renaming a property leaves the sent key
 * unchanged.
 */
data class UpdateAttributionsRequest(
    @SerializedName("appsFlyerUserId")
    val appsFlyerUserId: String,
    @SerializedName("firebaseAppInstanceId")
    val firebaseAppInstanceId: String,
    @SerializedName("advertiserId")
    val advertiserId: String
)
