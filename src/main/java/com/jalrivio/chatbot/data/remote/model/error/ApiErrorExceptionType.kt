/*
 * Lists the exception names the server reports in error bodies. SerializedName lets Gson map them,
 * and from() does the same lookup by plain string.
 */
package com.jalrivio.chatbot.data.remote.model.error

import com.google.gson.annotations.SerializedName

enum class ApiErrorExceptionType(val type: String) {
    @SerializedName("AskQuestionMessageTooLongException")
    AskQuestionMessageTooLongException("AskQuestionMessageTooLongException"),

    @SerializedName("UserNoRightToMessageException")
    UserNoRightToMessageException("UserNoRightToMessageException");

    companion object {
        /**
         * Unknown names give null, e.g. from("Other") returns null.
         */
        fun from(type: String): ApiErrorExceptionType? {
            return values().find { it.type == type }
        }
    }
}
