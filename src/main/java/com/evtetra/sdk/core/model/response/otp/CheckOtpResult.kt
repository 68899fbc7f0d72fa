/*
 * Holds the server's reply to an OTP check: a session id and whether the code was accepted, both
 * possibly absent.
 */
package com.evtetra.sdk.core.model.response.otp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseResult

@Keep
internal data class CheckOtpResult(

    @SerializedName("sessionId")
    @Keep
    val sessionId: String? = null,

    @SerializedName("validationStatus")
    @Keep
    val validationStatus: Boolean? = null
) : BaseResult()
