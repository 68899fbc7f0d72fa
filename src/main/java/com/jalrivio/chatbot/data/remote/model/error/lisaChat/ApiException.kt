/*
 * Throwable carrying an optional parsed error body; errorType is null when either is missing.
 */
package com.jalrivio.chatbot.data.remote.model.error.lisaChat

class ApiException(
    message: String? = null,
    val errorResponse: ApiErrorResponse? = null
) : Throwable(message) {

    val errorType: ApiErrorExceptionType?
        get() = errorResponse?.type

}
