package com.jalrivio.chatbot.ui.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Must be invoked at most once, because a continuation cannot be resumed twice.
 */
class LanguageCodeCallback(private val continuation: Continuation<String>) :
    (String) -> Unit {
    override fun invoke(language: String) {
        // "und" marks a language that could not be identified; fall back to English then
        if (language != "und") {
            continuation.resume(language)
        } else {
            continuation.resume("en")
        }
    }
}
