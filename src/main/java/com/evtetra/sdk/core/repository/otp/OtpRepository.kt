/*
 * Declares the suspend calls for the OTP and flash-call flow, each returning a Resource that wraps
 * the server response. OtpRepositoryImpl stores the reference from send results and puts it back
 * into the check requests.
 */
package com.evtetra.sdk.core.repository.otp

import com.evtetra.sdk.core.model.response.call.SendCallResponse
import com.evtetra.sdk.core.model.response.otp.CheckOtpResponse
import com.evtetra.sdk.core.model.response.otp.SendOtpResponse
import com.evtetra.sdk.core.network.Resource

internal interface OtpRepository {

    /**
     * Only here is countryCode nullable; the implementation falls back to the device's country
     * code.
     */
    suspend fun checkFlashCall(
        phoneNumber: String,
        countryCode: String?,
        originPhoneNumber: String
    ): Resource<CheckOtpResponse>


    suspend fun checkOtp(
        phoneNumber: String,
        otpCode: String,
        countryCode: String
    ): Resource<CheckOtpResponse>

    suspend fun sendCall(
        countryCode: String,
        phoneNumber: String
    ): Resource<SendCallResponse>

    suspend fun sendInboundOtp(
        countryCode: String,
        phoneNumber: String
    ): Resource<SendOtpResponse>

    suspend fun sendOtp(
        countryCode: String,
        phoneNumber: String
    ): Resource<SendOtpResponse>
}
