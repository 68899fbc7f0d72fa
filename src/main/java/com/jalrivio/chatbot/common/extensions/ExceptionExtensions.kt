/*
 * Turns any Throwable into an ApiException. For an HTTP error it parses the error body as JSON,
 * and if that parse fails it keeps only the status code.
 */
package com.jalrivio.chatbot.common.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrivio.chatbot.data.remote.model.error.lisaChat.ApiErrorResponse
import com.jalrivio.chatbot.data.remote.model.error.lisaChat.ApiException
import retrofit2.HttpException

fun Throwable.toApiException(): ApiException = if (this is HttpException) {
    try {
        val apiError = Gson().fromJson<ApiErrorResponse>(
            response()?.errorBody()?.charStream(),
            object : TypeToken<ApiErrorResponse>() {}.type
        )
        ApiException(apiError.message, apiError)
    } catch (e: Exception) {
        // Malformed or empty bodies land here, with only the HTTP status code kept.
        ApiException(errorResponse = ApiErrorResponse(code(), ""))
    }
} else {
    ApiException()
}
