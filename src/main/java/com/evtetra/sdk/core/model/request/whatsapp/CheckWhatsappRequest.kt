/*
 * Gson request body that pairs a phone number and country code with a reference and a code.
 */
package com.evtetra.sdk.core.model.request.whatsapp

import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseRequest

/**
 * Each JSON key matches its Kotlin property name.
 */
internal data class CheckWhatsappRequest(
        @SerializedName("phoneNumber")
        val phoneNumber: String,
        @SerializedName("reference")
        val reference: String,
        @SerializedName("code")
        val code: String,
        @SerializedName("countryCode")
        val countryCode: String
) : BaseRequest()
