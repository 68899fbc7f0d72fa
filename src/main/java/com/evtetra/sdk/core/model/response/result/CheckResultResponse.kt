/*
 * Typed response whose BaseResponse result is a CheckResult.
 */
package com.evtetra.sdk.core.model.response.result

import com.evtetra.sdk.core.model.response.BaseResponse

class CheckResultResponse : BaseResponse<CheckResult>()
