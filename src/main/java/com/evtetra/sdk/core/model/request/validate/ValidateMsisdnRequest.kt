/*
 * Holds just a country code and phone number, both non-null, under the same keys the OTP requests
 * use.
 */
package com.evtetra.sdk.core.model.request.validate

import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseRequest

data class ValidateMsisdnRequest(
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("phoneNumber") val phoneNumber: String
) : BaseRequest()
