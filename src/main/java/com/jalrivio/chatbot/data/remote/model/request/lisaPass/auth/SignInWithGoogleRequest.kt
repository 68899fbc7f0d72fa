/*
 * Carries a Google token with the user's email and full name for sign-in.
 */
package com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth

data class SignInWithGoogleRequest(
    val token: String,
    val email: String,
    val fullName: String
)
