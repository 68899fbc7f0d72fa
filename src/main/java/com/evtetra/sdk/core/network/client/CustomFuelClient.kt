/*
 * Sends HTTP GET and POST calls through Fuel and turns each reply into a Resource. The suspend get
 * and post overrides switch to networkScope's context, resolve endpoint paths with withBaseUrl,
 * and pass the call to sendGetRequest or sendPostRequest. A POST serializes the request to JSON,
 * sends the encrypted form as the body, and signs the plain JSON in a header. Both paths end in
 * makeRequest, which decrypts and parses the reply. Exceptions thrown along the way are caught and
 * returned as Resource.Error instead of being rethrown.
 */
package com.evtetra.sdk.core.network.client

import com.google.gson.JsonSyntaxException
import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.Endpoint
import com.evtetra.sdk.core.NetworkConstants
import com.evtetra.sdk.core.di.UtilModule
import com.evtetra.sdk.core.model.response.BaseResponse
import com.evtetra.sdk.core.network.BaseRequest
import com.evtetra.sdk.core.network.HeaderKey
import com.evtetra.sdk.core.network.RequestHeader
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.core.util.encryptHmacSha256
import com.evtetra.sdk.core.util.withBaseUrl

import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPost

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.isSuccessful


import kotlinx.coroutines.withContext

class CustomFuelClient : ApiClient() {
    /**
     * Runs the request synchronously through Fuel's response(), then passes the body to
     * decryptResponse with a flag set when the is-encrypted header holds "1". The result is parsed
     * into responseClass before the status is checked, so error replies are parsed into the same
     * class.
     */
    private fun <R> makeRequest(
        request: Request,
        responseClass: Class<R>
    ) = request.response()
        .second.let {
            val responseBody = it as Response
            val isEncrypted =
                responseBody.headers[HeaderKey.KEY_IS_ENCRYPTED.key] as Collection<*>
            val responseDecrypt = decryptResponse(
                isEncrypted.contains("1"),
                responseBody.body().asString("application/json")
            )
            val model = UtilModule.jsonParser.fromJson(responseDecrypt, responseClass)
            if (responseBody.isSuccessful) {
                model?.let { m ->
                    Logger.debug("Resource.Success")
                    Resource.Success(m)
                } ?: run {
                    val err = EvteTraError.ParseException()
                    Logger.error("Resource.Success Model Null: ${err.message}")
                    Resource.Error(err)
                }
            } else {
                // The safe cast yields null when the parsed model is not a BaseResponse, and
                // errorHandler receives that null.
                val error = errorHandler.getError(model as? BaseResponse<*>)
                Logger.error("Resource.Error:  ${error::class.java.simpleName}: ${error.message} and response: $responseDecrypt")
                Resource.Error(error)
            }
        }

    /**
     * Any exception, including one from makeRequest, becomes UnexpectedException carrying its
     * message.
     */
    private fun <R> sendGetRequest(url: String, responseClass: Class<R>) = try {
        val request = url.httpGet()
        makeRequest(request, responseClass)
    } catch (e: Exception) {
        Resource.Error(
            EvteTraError.UnexpectedException(e.message)
        )
    }

    internal fun <R> sendPostRequest(
        request: BaseRequest,
        url: String,
        responseClass: Class<R>,
        header: RequestHeader
    ) = try {
        val jsonBody = UtilModule.jsonParser.toJson(request)
        // The body that is sent is the encrypted request, while the log and the signature use the
        // plain JSON from the previous line.
        val body = encryptRequest(request)
        Logger.printNetworkRequest(jsonBody, header)
        val fuelRequest = url.httpPost().header(updateHeader(header, jsonBody))
        val newRequest = fuelRequest.body(body)
        makeRequest(newRequest, responseClass)
    } catch (e: Exception) {
        // A JsonSyntaxException, such as one thrown while parsing the reply, is reported as
        // NotFoundNetworkException. Every other exception becomes UnexpectedException.
        val exp = if (e is JsonSyntaxException) {
            EvteTraError.NotFoundNetworkException()
        } else {
            EvteTraError.UnexpectedException(e.localizedMessage)
        }
        Resource.Error(exp)
    }

    private fun updateHeader(header: RequestHeader? = null, bodyJson: String? = null): Map<String, String> {
        if (header == null) return mapOf()
        val map = mutableMapOf<String, String>()
        // If no timestamp is present, ts is null and the signed message starts with "null-".
        val ts = header.headerMap[HeaderKey.KEY_TIMESTAMP] as String?
        header.headerMap.entries.forEach {
            // Each header value is cast to String. A value of any other type throws, and
            // sendPostRequest turns that into an error result.
            map[it.key.key] = it.value as String
        }
        bodyJson?.let {
            // The signature is an HMAC-SHA256 over "<timestamp>-<body>"
            val signMessage = "$ts-$it"
            // With ts "123" and body {"a":1}, the signed text is 123-{"a":1}, keyed with
            // NetworkConstants.signature.
            map[HeaderKey.KEY_SIGNATURE.key] = signMessage.encryptHmacSha256(NetworkConstants.signature)
        }
        return map
    }

    override suspend fun <R> get(endPoint: Endpoint, responseClass: Class<R>): Resource<R> {
        // Fuel's response() blocks the calling thread, so it runs in networkScope's context
        // instead of the caller's.
        return withContext(networkScope.coroutineContext) {
            sendGetRequest(endPoint.path.withBaseUrl(), responseClass)
        }
    }

    override suspend fun <R> post(
        request: BaseRequest,
        endPoint: Endpoint,
        responseClass: Class<R>,
        header: RequestHeader
    ): Resource<R> {
        return withContext(networkScope.coroutineContext) {
            sendPostRequest(request, endPoint.path.withBaseUrl(), responseClass, header)
        }
    }

    override suspend fun <R> post(
        request: BaseRequest,
        url: String,
        responseClass: Class<R>,
        header: RequestHeader
    ): Resource<R> {
        return withContext(networkScope.coroutineContext) {
            sendPostRequest(request, url, responseClass, header)
        }
    }

    override suspend fun <R> get(url: String, responseClass: Class<R>): Resource<R> {
        return withContext(networkScope.coroutineContext) {
            sendGetRequest(url, responseClass)
        }
    }

}
