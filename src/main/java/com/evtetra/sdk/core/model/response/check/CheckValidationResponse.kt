/*
 * Typed response whose BaseResponse result is a CheckValidationResult.
 */
package com.evtetra.sdk.core.model.response.check

import com.evtetra.sdk.core.model.response.BaseResponse

class CheckValidationResponse : BaseResponse<CheckValidationResult>()
