/*
 * Typed response whose BaseResponse result is a SendCallResult.
 */
package com.evtetra.sdk.core.model.response.call

import com.evtetra.sdk.core.model.response.BaseResponse

class SendCallResponse : BaseResponse<SendCallResult>()
