/*
 * Holds the session's provider choice, country, flow and phone number in companion fields, so
 * every instance shares one state. The number with country code is built only when a country is
 * set while a phone number is present, so setPhoneNumber must be called before setUserCountry. The
 * clear method resets every field and also resets EvteTra's phone number and country.
 */
package com.evtetra.sdk.core.datasource

import util.copy
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.core.managers.flow.EvteTraFlow
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.ui.uimodel.CountryUiModel

/**
 * Keeps user-related data of the current session in memory until it is cleared.
 */
class UserDataSource {

    fun setSelectedProvider(providerListItem: ProviderListItem) {
        selectedProvider = providerListItem
    }

    fun getSelectedProvider(): ProviderListItem? {
        return selectedProvider
    }

    fun setSelectedCountryProviders(providerList: List<ProviderListItem>) {
        countryProviderList = providerList.copy()
    }

    fun setCountryFlow(initResult: InitResult) {
        evteTraFlow = if (initResult.forceFirstValidation) EvteTraFlow.FALLBACK else EvteTraFlow.NORMAL
    }

    fun getCountryFlow(): EvteTraFlow? {
        return evteTraFlow
    }

    /**
     * Returns an empty list before any providers are set or after clear.
     */
    fun getSelectedCountryProviders(): List<ProviderListItem> {
        return countryProviderList.orEmpty()
    }

    fun setPhoneNumber(phoneNumber: String) {
        userPhoneNumber = phoneNumber
    }

    fun getPhoneNumber(): String {
        return userPhoneNumber.orEmpty()
    }

    fun clearPhoneNumber() {
        // Sets an empty string rather than null, so a later setUserCountry still builds a number
        // from the country code alone.
        userPhoneNumber = ""
    }

    private fun updatePhoneNumberWithCountryCode(country: CountryUiModel) {
        val phoneNumber = userPhoneNumber ?: return
        // For example, phoneCode "+1" and number "5550100" give "+15550100".
        userPhoneNumberWithCountryCode = country.phoneCode + phoneNumber
    }

    @Throws(RuntimeException::class)
    fun getPhoneNumberWithCountryCode():String {
        // Throws when a built number is empty or lacks a leading "+"; if no number has been built
        // yet, an empty string is returned instead.
        if (userPhoneNumberWithCountryCode?.run { isEmpty() || !startsWith("+") } == true) throw RuntimeException("Please set country code to phonenumber")
        return userPhoneNumberWithCountryCode.orEmpty()
    }

    fun setUserCountry(countryUiModel: CountryUiModel) {
        userCountry = countryUiModel
        updatePhoneNumberWithCountryCode(countryUiModel)
        userCountry = countryUiModel
    }

    fun getUserCountry(): CountryUiModel? = userCountry

    fun clear() {
        userPhoneNumber = null
        userPhoneNumberWithCountryCode = null
        userCountry = null
        countryProviderList = null
        selectedProvider = null
        evteTraFlow = null
        // Also resets the phone number and country held by EvteTra.
        EvteTra.clearPhoneNumberAndCountry()
    }

    companion object {
        private var selectedProvider: ProviderListItem? = null
        private var countryProviderList: List<ProviderListItem>? = null
        private var evteTraFlow: EvteTraFlow? = null

        private var userPhoneNumber: String? = null
        private var userPhoneNumberWithCountryCode: String? = null
        private var userCountry: CountryUiModel? = null
    }
}
