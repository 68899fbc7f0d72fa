/*
 * Models the start response: nullable deeplink, reference, resend timer and WhatsApp OTP flag,
 * plus timeOut (read from JSON key timeout) and length, which Kotlin types as non-null Int.
 */
package com.evtetra.sdk.core.model.response.start

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseResult

@Keep
data class StartResult(
    @Keep @SerializedName("deeplink") val deeplink: String? = null,
    @Keep @SerializedName("reference") val reference: String? = null,
    @Keep @SerializedName("resendTimer") val resendTimer: Int?,
    @Keep @SerializedName("whatsappOtp") val whatsappOtp: Boolean?,
    @Keep @SerializedName("timeout") val timeOut: Int,
    @Keep @SerializedName("length") val length: Int
) : BaseResult()
