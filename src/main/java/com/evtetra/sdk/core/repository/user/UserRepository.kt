/*
 * Declares the user session state the SDK keeps between steps: a country flow built from an init
 * result, the chosen country and provider, the providers listed for that country and the phone
 * number, each with a getter and setter, plus two clear calls.
 */
package com.evtetra.sdk.core.repository.user

import com.evtetra.sdk.core.managers.flow.EvteTraFlow
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.ui.uimodel.CountryUiModel

interface UserRepository {
    fun setCountryFlow(initResult: InitResult)
    fun setUserCountry(countryUiModel: CountryUiModel)
    fun getUserCountry(): CountryUiModel?
    fun getCountryFlow(): EvteTraFlow?
    fun setSelectedProvider(providerListItem: ProviderListItem)
    fun getSelectedProvider(): ProviderListItem?
    fun getSelectedCountryProviders(): List<ProviderListItem>
    fun setSelectedCountryProviders(providers: List<ProviderListItem>)
    fun getPhoneNumber(): String
    fun setPhoneNumber(phoneNumber: String)
    fun getPhoneNumberWithCountryCode(): String
    fun clear()
    fun clearPhoneNumber()
}
