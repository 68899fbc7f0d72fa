/*
 * Subscription state read from JSON: a premium flag and a paymentType string that may be null.
 */
package com.jalrivio.chatbot.data.remote.model.response.user

import com.google.gson.annotations.SerializedName

data class UserSubscriptionStatusResponse(
    @SerializedName("premium")
    val premium: Boolean,
    @SerializedName("paymentType")
    val paymentType: String?
)
