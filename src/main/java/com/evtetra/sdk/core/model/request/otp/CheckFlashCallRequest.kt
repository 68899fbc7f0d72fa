/*
 * Request body for checking a flash call. It pairs the phone number, reference and country code
 * with an origin phone number, each written under its annotated key.
 */
package com.evtetra.sdk.core.model.request.otp

import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseRequest

data class CheckFlashCallRequest(
    @SerializedName("phoneNumber")
    val phoneNumber: String,

    @SerializedName("reference")
    val reference: String,

    @SerializedName("countryCode")
    val countryCode: String,

    @SerializedName("originPhoneNumber")
    val originPhoneNumber: String
) : BaseRequest()
