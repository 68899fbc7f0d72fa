/*
 * Extension helpers for coroutine flows and `Resource` results. Flow helpers wrap or transform an
 * upstream flow lazily, so nothing runs until it is collected. The `Resource` helpers run a
 * callback only for the matching variant and pass the value on, so calls can be chained.
 */
package com.evtetra.sdk.core.util

import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.network.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The wait happens once per collection, before upstream starts, not before each item.
 */
fun <T> Flow<T>.delay(millis: Long): Flow<T> = flow {
    // Qualified because an unqualified `delay` would resolve to this extension on the receiver
    // flow and recurse.
    kotlinx.coroutines.delay(millis)
    collect { emit(it) }
}

/**
 * `flatMapMerge` collects the inner flows concurrently, so output lists need not keep upstream
 * order, unlike `mapEach`.
 */
inline fun <P, R : Any> Flow<List<P>>.flatMapEach(crossinline function: (P) -> R): Flow<List<R>> =
    flatMapMerge { list ->
        flow { emit(list.map { function(it) }) }
    }

inline fun <P, R : Any> Flow<List<P>>.mapEach(crossinline function: (P) -> R): Flow<List<R>> =
    map { list -> list.map { function(it) } }

inline fun <P, R : Any> Flow<List<P>>.mapEachIndexed(crossinline function: (Int, P) -> R): Flow<List<R>> =
    map { list -> list.mapIndexed { index, item -> function(index, item) } }

// Reports any exception thrown upstream to the handler, then rethrows it.
inline fun <T> Flow<T>.onError(crossinline onError: (Throwable) -> Unit): Flow<T> =
    flow {
        // `emit` is inside the try, so exceptions thrown by downstream collectors also reach the
        // handler.
        try {
            collect { value -> emit(value) }
        } catch (t: Exception) {
            onError(t)
            throw t
        }
    }


inline fun <T> Resource<T>.onErrorResource(crossinline function: (EvteTraError) -> Unit): Resource<T> {
    if (this is Resource.Error) {
        function(this.error)
    }
    // The same instance is returned whatever the variant, so success and error handlers can be
    // chained.
    return this
}

suspend inline fun <T> Resource<T>.onErrorResourceSuspend(crossinline function: suspend (EvteTraError) -> Unit): Resource<T> {
    if (this is Resource.Error) {
        function(this.error)
    }
    return this
}

inline fun <T> Resource<T>.onSuccessResource(crossinline function: (T) -> Unit): Resource<T> {
    if (this is Resource.Success) {
        function(this.data)
    }
    return this
}

suspend inline fun <T> Resource<T>.onSuccessResourceSuspend(crossinline function: suspend (T) -> Unit): Resource<T> {
    if (this is Resource.Success) {
        function(this.data)
    }
    return this
}

inline fun <T> Flow<Resource<T>>.onErrorResource(crossinline function: (EvteTraError) -> Unit): Flow<Resource<T>> =
    onEach { resource ->
        if (resource is Resource.Error) {
            // Runs before the item reaches downstream; an exception here fails the flow.
            function(resource.error)
        }
    }

inline fun <T> Flow<Resource<T>>.onSuccessResource(crossinline function: (T) -> Unit): Flow<Resource<T>> =
    onEach { resource ->
        if (resource is Resource.Success) {
            function(resource.data)
        }
    }

inline fun <T> Flow<Resource<T>>.onSuccessSuspend(crossinline function: suspend (T) -> Unit): Flow<Resource<T>> =
    onEach { resource ->
        if (resource is Resource.Success) {
            function(resource.data)
        }
    }

/**
 * Cancelling the returned `Job` before `duration` elapses keeps `function` from running.
 */
fun CoroutineScope.runDelayed(duration: Long, function: () -> Unit): Job = launch {
    delay(duration)
    function()
}
