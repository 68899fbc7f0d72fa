/*
 * Carries the same four fields and keys as the call request, so in JSON only the Kotlin type tells
 * the two apart.
 */
package com.evtetra.sdk.core.model.request.otp

import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseRequest

data class SendOtpRequest(
    @SerializedName("countryCode") val countryCode : String,
    @SerializedName("phoneNumber")val phoneNumber : String,
    @SerializedName("mnc")val mnc: String,
    @SerializedName("mcc")val mcc: String
) : BaseRequest()
