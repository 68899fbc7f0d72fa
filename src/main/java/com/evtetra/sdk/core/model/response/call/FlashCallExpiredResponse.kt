/*
 * Response type whose result is the plain BaseResult, with no added fields.
 */
package com.evtetra.sdk.core.model.response.call

import com.evtetra.sdk.core.model.response.BaseResponse
import com.evtetra.sdk.core.network.BaseResult

class FlashCallExpiredResponse : BaseResponse<BaseResult>()
