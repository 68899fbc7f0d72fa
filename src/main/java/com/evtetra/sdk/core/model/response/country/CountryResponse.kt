/*
 * Typed response whose BaseResponse result is a CountryResult.
 */
package com.evtetra.sdk.core.model.response.country

import com.evtetra.sdk.core.model.response.BaseResponse

class CountryResponse : BaseResponse<CountryResult>()
