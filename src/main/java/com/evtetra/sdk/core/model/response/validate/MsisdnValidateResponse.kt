/*
 * Typed response whose BaseResponse result is an MsisdnValidateResult.
 */
package com.evtetra.sdk.core.model.response.validate

import com.evtetra.sdk.core.model.response.BaseResponse

class MsisdnValidateResponse : BaseResponse<MsisdnValidateResult>()
