package com.evtetra.sdk.ui.uimodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Country item shown in the country selection.
 *
 * @param countryCode The code of the country.
 * @param phoneCode The phone code of the country.
 * @param title The title of the country.
 * @param inbound Whether inbound verification is supported for the country.
 * @param flashCall Whether flash call verification is supported for the country.
 * @param flagImageUrl The url of the country flag image.
 * @param msisdnFormat The msisdn format of the country, if any.
 */
@Parcelize
data class CountryUiModel(
    val countryCode: String,
    val phoneCode: String,
    val title: String,
    val inbound: Boolean,
    val flashCall: Boolean,
    val flagImageUrl: String,
    val msisdnFormat: String?
) : Parcelable
