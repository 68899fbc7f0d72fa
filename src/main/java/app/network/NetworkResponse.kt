/*
 * Carries a call's outcome as either Success with data or Error with an ApiException; each
 * extension getter returns its own payload, or null when the response is the other case.
 */
package app.network

import com.jalrivio.chatbot.data.remote.model.error.lisaChat.ApiException

sealed class NetworkResponse {
    class Success(val data: Any?) : NetworkResponse()
    class Error(val error: ApiException) : NetworkResponse()
}

fun NetworkResponse.getResponseData(): Any? = (this as? NetworkResponse.Success)?.data

fun NetworkResponse.getResponseError(): ApiException? = (this as? NetworkResponse.Error)?.error
