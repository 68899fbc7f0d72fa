/*
 * Carries the premium flag and an optional payment type, both read from JSON.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.user

import com.google.gson.annotations.SerializedName

data class UserSubscriptionStatusResponse(
    @SerializedName("premium")
    val premium: Boolean,
    @SerializedName("paymentType")
    val paymentType: String?
)
