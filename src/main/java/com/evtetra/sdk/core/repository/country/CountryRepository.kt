/*
 * Declares a suspending call that fetches the country list as a Resource.
 */
package com.evtetra.sdk.core.repository.country

import com.evtetra.sdk.core.model.response.country.CountryResponse
import com.evtetra.sdk.core.network.Resource

interface CountryRepository {
    suspend fun getCountryList(): Resource<CountryResponse>
}
