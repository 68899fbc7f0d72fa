/*
 * Holds the device and tracking identifiers sent to register a user.
 */
package com.jalrivio.chatbot.data.remote.model.request.user

import java.util.Locale

/**
 * Language defaults to the default locale's language when each instance is built.
 */
data class RegisterRequest(
    val deviceId: String,
    val appsFlyerUserId: String? = null,
    val advertiserId: String? = null,
    val pushId: String? = null,
    val platform: Int = 2,
    val country: String,
    val language: String = Locale.getDefault().language,
    val afParameters: String?
)
