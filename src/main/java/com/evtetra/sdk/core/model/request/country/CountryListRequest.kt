/*
 * Request body holding one country code, which Gson writes under the key countryCode.
 */
package com.evtetra.sdk.core.model.request.country

import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseRequest

data class CountryListRequest(
    @SerializedName("countryCode")
    val countryCode: String
) : BaseRequest()
