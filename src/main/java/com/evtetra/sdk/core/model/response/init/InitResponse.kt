/*
 * Typed response whose BaseResponse result is an InitResult.
 */
package com.evtetra.sdk.core.model.response.init

import com.evtetra.sdk.core.model.response.BaseResponse

class InitResponse : BaseResponse<InitResult>()
