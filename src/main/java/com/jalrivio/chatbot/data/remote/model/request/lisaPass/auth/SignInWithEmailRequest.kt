/*
 * Carries the email address and verification code for email sign-in.
 */
package com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth

data class SignInWithEmailRequest(
    val email: String,
    val verificationCode: String
)
