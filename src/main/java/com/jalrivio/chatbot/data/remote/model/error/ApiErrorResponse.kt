/*
 * Parsed error body. Gson leaves type null when "exception" is missing or names no listed case.
 */
package com.jalrivio.chatbot.data.remote.model.error

import com.google.gson.annotations.SerializedName

data class ApiErrorResponse(
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("exception")
    val type: ApiErrorExceptionType? = null,
)
