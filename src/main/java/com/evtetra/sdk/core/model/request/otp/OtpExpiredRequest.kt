/*
 * Request body reporting OTP expiry by phone number and country code, where either field may be
 * null.
 */
package com.evtetra.sdk.core.model.request.otp

import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseRequest

data class OtpExpiredRequest(
    @SerializedName("phoneNumber")
    val phoneNumber: String?,

    @SerializedName("countryCode")
    val countryCode: String?
) : BaseRequest()
