package com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth

/**
 * EvteTra sign-in payload; the session id is its only field.
 */
data class SignInWithEvteTraRequest(
    val sessionId: String
)
