/*
 * Maps a country response model to the UI country model, copying its fields and deriving a flag
 * image URL.
 */
package com.evtetra.sdk.core.mapper

import com.evtetra.sdk.core.NetworkConstants
import com.evtetra.sdk.core.model.response.country.CountryModel
import com.evtetra.sdk.ui.uimodel.CountryUiModel
import java.util.Locale

internal object CountryCodeMapper {
    fun CountryModel.toUiModel(): CountryUiModel {
        // The flag URL is the base URL, then the country code lowercased, then the extension;
        // Locale.ENGLISH gives "us" for "US" whatever the device locale.
        return CountryUiModel(
            countryCode = this.countryCode,
            phoneCode = this.phoneCode,
            title = this.title,
            inbound = this.inbound,
            flashCall = this.flashCall,
            flagImageUrl = NetworkConstants.BASE_URL_COUNTRY_FLAG + this.countryCode.lowercase(Locale.ENGLISH) + NetworkConstants.COUNTRY_FLAG_EXT,
            msisdnFormat = this.msisdnFormat
        )
    }

}
