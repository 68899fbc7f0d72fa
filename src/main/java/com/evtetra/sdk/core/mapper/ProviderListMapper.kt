/*
 * Wraps a provider list item in a radio-button UI model, paired with the selection flag the caller
 * passes.
 */
package com.evtetra.sdk.core.mapper

import com.evtetra.sdk.core.model.response.init.ProviderListItem
import app.verify.ProviderRadioUiModel

internal object ProviderListMapper {

    fun ProviderListItem.toUiModel(isSelected: Boolean): ProviderRadioUiModel {
        return ProviderRadioUiModel(providerListItem = this, isSelected = isSelected)
    }
}
