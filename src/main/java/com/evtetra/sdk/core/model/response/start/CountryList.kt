/*
 * Describes one country entry with country code, phone code and country name, each null when its
 * JSON key is missing.
 */
package com.evtetra.sdk.core.model.response.start

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountryList(
    @Keep @SerializedName("countryCode") val countryCode: String? = null,
    @Keep @SerializedName("phoneCode") val phoneCode: String? = null,
    @Keep @SerializedName("countryName") val countryName: String? = null,
)
