/*
 * Wraps suspend calls so failures come back as values: runSuspendCatching returns one
 * NetworkResponse, while asResultFlow emits a Resource sequence.
 */
package app.attribution

import app.network.NetworkResponse
import com.jalrivio.chatbot.common.extensions.toApiException
import db.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A null result still becomes Success; cancellation propagates, and any other thrown Exception becomes Error.
 */
suspend fun runSuspendCatching(call: suspend () -> Any?): NetworkResponse =
    try {
        NetworkResponse.Success(call.invoke())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResponse.Error(e.toApiException())
    }

/**
 * Loading is emitted first; if the call throws, catch emits an error after it, and flowOn runs the
 * call on the IO dispatcher.
 */
fun <T> asResultFlow(call: suspend () -> T): Flow<Resource<T>> = flow {
    emit(Resource.loading())
    emit(Resource.success(call.invoke()))
}.catch {
    emit(Resource.error(it.toApiException()))
}.flowOn(Dispatchers.IO)
