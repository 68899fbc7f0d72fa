/*
 * Request body holding only the email address for a verification code.
 */
package com.jalrivio.chatbot.data.remote.model.request.lisaPass.auth

data class EmailVerificationCodeRequest(
    val email: String
)
