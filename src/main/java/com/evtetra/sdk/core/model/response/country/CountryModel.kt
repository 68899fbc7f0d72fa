/*
 * Describes one country entry: its code, dialing code, title, inbound and flashCall flags and an
 * optional msisdnFormat string.
 */
package com.evtetra.sdk.core.model.response.country

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only msisdnFormat is nullable, but Gson fills fields by reflection, so any missing key can still
 * leave a null behind.
 */
@Keep
data class CountryModel(
    @SerializedName("countryCode")
    @Keep
    val countryCode: String,

    @SerializedName("phoneCode")
    @Keep
    val phoneCode: String,

    @SerializedName("title")
    @Keep
    val title: String,

    @SerializedName("inbound")
    @Keep
    val inbound: Boolean,

    @SerializedName("flashCall")
    @Keep
    val flashCall: Boolean,

    @SerializedName("msisdnFormat")
    @Keep
    val msisdnFormat: String? = ""
)
