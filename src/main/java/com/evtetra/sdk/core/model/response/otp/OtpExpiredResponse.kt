/*
 * Response type whose result is the plain BaseResult, adding nothing.
 */
package com.evtetra.sdk.core.model.response.otp

import com.evtetra.sdk.core.model.response.BaseResponse
import com.evtetra.sdk.core.network.BaseResult

class OtpExpiredResponse : BaseResponse<BaseResult>()
