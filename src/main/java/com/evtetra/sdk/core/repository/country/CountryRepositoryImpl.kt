/*
 * Implements the country lookup by posting the device's country code to the country endpoint
 * through the shared API client.
 */
package com.evtetra.sdk.core.repository.country

import com.evtetra.sdk.core.Endpoint
import com.evtetra.sdk.core.model.request.country.CountryListRequest
import com.evtetra.sdk.core.model.response.country.CountryResponse
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository

class CountryRepositoryImpl(private val api: ApiClient) : BaseRepository(), CountryRepository {

    override suspend fun getCountryList(): Resource<CountryResponse> {
        // The request carries only the code the device data source reports, and the header comes
        // from the inherited defaultHeader.
        val request =
            CountryListRequest(deviceDataSource.getCountryCode())
        return api.post(
            request,
            Endpoint.COUNTRY,
            CountryResponse::class.java, defaultHeader
        )
    }
}
