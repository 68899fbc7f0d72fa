/*
 * Models an MSISDN validation response: country code, phoneCode read from JSON key phoneNumber,
 * and a reassignable non-null providerList read from key list.
 */
package com.evtetra.sdk.core.model.response.validate

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.core.network.BaseResult

@Keep
data class MsisdnValidateResult(
    @Keep @SerializedName("countryCode") val countryCode: String? = null,
    @Keep @SerializedName("phoneNumber") val phoneCode: String? = null,
    @Keep @SerializedName("list") var providerList: List<ProviderListItem>
) : BaseResult()
