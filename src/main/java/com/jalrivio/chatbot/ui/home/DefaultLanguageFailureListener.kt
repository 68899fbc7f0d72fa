/*
 * Turns any failure of a Play services task into resuming the waiting continuation with "en",
 * discarding the exception.
 */
package com.jalrivio.chatbot.ui.home

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DefaultLanguageFailureListener(private val continuation: Continuation<String>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume("en")
    }
}
