/*
 * Request body for checking an OTP code, carrying the phone number, reference and country code,
 * each written under its annotated key.
 */
package com.evtetra.sdk.core.model.request.otp

import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseRequest

data class CheckOtpRequest(
    @SerializedName("phoneNumber")
    val phoneNumber: String,

    @SerializedName("reference")
    val reference: String,

    @SerializedName("code")
    val code: String,

    @SerializedName("countryCode")
    val countryCode: String
) : BaseRequest()
