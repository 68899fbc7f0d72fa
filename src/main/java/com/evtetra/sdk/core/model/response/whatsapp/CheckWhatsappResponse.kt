/*
 * Typed response whose BaseResponse result is a CheckWhatsappResult.
 */
package com.evtetra.sdk.core.model.response.whatsapp

import com.evtetra.sdk.core.model.response.BaseResponse

class CheckWhatsappResponse : BaseResponse<CheckWhatsappResult>()
