/*
 * Holds the chat backend's JSON error body; an unknown or absent exception value leaves type null.
 */
package com.jalrivio.chatbot.data.remote.model.error.lisaChat

import com.google.gson.annotations.SerializedName

data class ApiErrorResponse(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("exception") val type: ApiErrorExceptionType? = null
)
