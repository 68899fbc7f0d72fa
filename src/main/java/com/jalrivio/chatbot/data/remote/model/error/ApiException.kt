/*
 * Wraps an optional error body and exposes only its type, which is null when either is absent.
 */
package com.jalrivio.chatbot.data.remote.model.error

class ApiException(
    message: String? = null,
    private val errorResponse: ApiErrorResponse? = null
) : Throwable(message) {

    fun getErrorType(): ApiErrorExceptionType? = errorResponse?.type
}
