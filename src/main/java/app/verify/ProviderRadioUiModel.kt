/*
 * Pairs a provider list item with a mutable flag marking its radio option as selected.
 */
package app.verify

import com.evtetra.sdk.core.model.response.init.ProviderListItem

data class ProviderRadioUiModel(
    val providerListItem: ProviderListItem,
    var isSelected: Boolean
)
