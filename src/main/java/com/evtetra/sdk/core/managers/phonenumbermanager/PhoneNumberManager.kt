package com.evtetra.sdk.core.managers.phonenumbermanager

import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.core.di.RepositoryModule
import com.evtetra.sdk.core.mapper.CountryCodeMapper
import com.evtetra.sdk.core.util.onSuccessResourceSuspend
import extensions.removeIfStartWith

/**
 * Utility class for managing phone number-related operations, saving the phone number and country
 * given to the SDK.
 */
class PhoneNumberManager {

    /**
     * Default classes for injecting dependencies.
     */
    private val userRepository by lazy { RepositoryModule.userRepository }
    private val countryRepository by lazy { RepositoryModule.countryRepository }

    /**
     * If the SDK has a non-empty phone number and country code, saves the phone number and sets the
     * user's country to the one whose phone code matches the country code.
     */
    suspend fun controlAndLoadData() {
        // Does nothing unless both the phone number and the country code are non-null and
        // non-empty.
        EvteTra.phoneNumber?.let { phoneNumber ->
            if (phoneNumber.isNotEmpty()) {
                EvteTra.countryCode?.let { countryCode ->
                    if (countryCode.isNotEmpty()) {
                        userRepository.setPhoneNumber(EvteTra.phoneNumber ?: "")
                        // The phone number is saved before the country lookup, so it stays stored
                        // even when the lookup fails. The country is set only in the success
                        // handler, and only when a phoneCode matches.
                        countryRepository.getCountryList().onSuccessResourceSuspend { response ->
                            response?.result?.list?.find { it.phoneCode.removeIfStartWith() == EvteTra.countryCode }
                                ?.let { countryModel ->
                                    userRepository.setUserCountry(with(CountryCodeMapper) { countryModel.toUiModel() })
                                }
                        }
                    }
                }
            }
        }
    }
}
