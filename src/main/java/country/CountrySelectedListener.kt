/*
 * Callback receiving the country a user picks from a list.
 */
package country

import com.evtetra.sdk.ui.uimodel.CountryUiModel

interface CountrySelectedListener {
    fun onCountryPicked(selectedCountry: CountryUiModel)
}
