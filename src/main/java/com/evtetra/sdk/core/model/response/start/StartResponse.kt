/*
 * Typed response whose BaseResponse result is a StartResult.
 */
package com.evtetra.sdk.core.model.response.start

import com.evtetra.sdk.core.model.response.BaseResponse

class StartResponse : BaseResponse<StartResult>()
