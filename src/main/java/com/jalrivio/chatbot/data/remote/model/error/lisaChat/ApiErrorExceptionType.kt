/*
 * Lists the error kinds read from the "exception" field of an error body. Gson maps them through
 * @SerializedName, and from() matches a type string, giving null when nothing matches.
 */
package com.jalrivio.chatbot.data.remote.model.error.lisaChat

import com.google.gson.annotations.SerializedName

enum class ApiErrorExceptionType(val type: String) {
    @SerializedName("AskQuestionMessageTooLongException")
    AskQuestionMessageTooLongException("AskQuestionMessageTooLongException"),
    @SerializedName("UserNoRightToMessageException")
    UserNoRightToMessageException("UserNoRightToMessageException");

    companion object {
        fun from(type: String): ApiErrorExceptionType? {
            return values().find { it.type == type }
        }
    }
}
