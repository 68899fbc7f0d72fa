/*
 * Implements UserRepository by forwarding every call unchanged to the injected UserDataSource. All
 * state, nullability and clearing behaviour therefore live in that data source, and this class
 * holds nothing besides the reference to it.
 */
package com.evtetra.sdk.core.repository.user

import com.evtetra.sdk.core.datasource.UserDataSource
import com.evtetra.sdk.core.managers.flow.EvteTraFlow
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.ui.uimodel.CountryUiModel

/**
 * The expression-bodied overrides return whatever the data source call returns, so those calls'
 * return types must keep matching the interface declarations.
 */
class UserRepositoryImpl(private val userDataSource: UserDataSource) : UserRepository {
    override fun setCountryFlow(initResult: InitResult) =
        userDataSource.setCountryFlow(initResult)
    override fun setUserCountry(countryUiModel: CountryUiModel) = userDataSource.setUserCountry(countryUiModel)
    override fun getUserCountry(): CountryUiModel? = userDataSource.getUserCountry()
    override fun getCountryFlow(): EvteTraFlow? = userDataSource.getCountryFlow()
    override fun getSelectedCountryProviders(): List<ProviderListItem> = userDataSource.getSelectedCountryProviders()
    override fun getPhoneNumber(): String = userDataSource.getPhoneNumber()
    override fun setPhoneNumber(phoneNumber: String) {
        userDataSource.setPhoneNumber(phoneNumber)
    }
    /**
     * The number and country code are joined by the data source; this method adds no formatting of
     * its own.
     */
    override fun getPhoneNumberWithCountryCode(): String {
        return userDataSource.getPhoneNumberWithCountryCode()
    }
    override fun setSelectedProvider(providerListItem: ProviderListItem) {
        userDataSource.setSelectedProvider(providerListItem)
    }
    override fun getSelectedProvider(): ProviderListItem? = userDataSource.getSelectedProvider()
    override fun setSelectedCountryProviders(providers: List<ProviderListItem>) = userDataSource.setSelectedCountryProviders(providers)
    /**
     * clear and clearPhoneNumber stay separate forwarded calls; what each one resets is decided
     * only by UserDataSource.
     */
    override fun clear() = userDataSource.clear()
    override fun clearPhoneNumber() = userDataSource.clearPhoneNumber()
}
