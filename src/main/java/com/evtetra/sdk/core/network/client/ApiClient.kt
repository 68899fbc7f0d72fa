/*
 * Base for HTTP clients that fetch by endpoint or raw url and return a Resource of the requested
 * class. Subclasses implement the four calls, while this base supplies a shared error handler, a
 * scope on the IO dispatcher, and the helpers that encrypt request bodies and decrypt responses.
 */
package com.evtetra.sdk.core.network.client

import com.evtetra.sdk.core.Endpoint
import com.evtetra.sdk.core.di.UtilModule
import com.evtetra.sdk.core.network.ApiPostBody
import com.evtetra.sdk.core.network.BaseRequest
import com.evtetra.sdk.core.network.ErrorHandler
import com.evtetra.sdk.core.network.RequestHeader
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.util.decrypt
import com.evtetra.sdk.core.util.encrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class ApiClient {
    val errorHandler = ErrorHandler()
    val networkScope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns body unchanged unless the response is flagged as encrypted.
     */
    fun decryptResponse(isEncrypted: Boolean, body: String): String = if (isEncrypted) body.decrypt() else body

    fun encryptRequest(request: BaseRequest): String =
        UtilModule.jsonParser.toJson(ApiPostBody(UtilModule.jsonParser.toJson(request).encrypt()))

    abstract suspend fun <R> get(endPoint: Endpoint, clazz: Class<R>): Resource<R>

    abstract suspend fun <R> get(url: String, clazz: Class<R>): Resource<R>

    abstract suspend fun <R> post(body: BaseRequest, endPoint: Endpoint, clazz: Class<R>, headers: RequestHeader): Resource<R>

    abstract suspend fun <R> post(body: BaseRequest, url: String, clazz: Class<R>, headers: RequestHeader): Resource<R>
}
