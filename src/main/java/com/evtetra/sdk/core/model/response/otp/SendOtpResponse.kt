/*
 * Module-internal response type that carries a SendOtpResult in BaseResponse.
 */
package com.evtetra.sdk.core.model.response.otp

import com.evtetra.sdk.core.model.response.BaseResponse

internal class SendOtpResponse : BaseResponse<SendOtpResult>()
