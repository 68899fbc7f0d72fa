/*
 * Wraps the server's country list, one CountryModel per entry of the JSON "list" array.
 */
package com.evtetra.sdk.core.model.response.country

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseResult

@Keep
data class CountryResult(
    @SerializedName("list")
    @Keep
    val list: List<CountryModel>
) : BaseResult()
