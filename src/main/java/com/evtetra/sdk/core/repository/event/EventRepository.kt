/*
 * Declares two suspending calls that report an expired flash call or an expired OTP for a phone
 * number and country code, and both arguments may be null.
 */
package com.evtetra.sdk.core.repository.event

import com.evtetra.sdk.core.model.response.call.FlashCallExpiredResponse
import com.evtetra.sdk.core.model.response.otp.OtpExpiredResponse
import com.evtetra.sdk.core.network.Resource

interface EventRepository {

    suspend fun sendFlashCallExpiredEvent(
        phoneNumber: String?,
        countryCode: String?
    ): Resource<FlashCallExpiredResponse?>


    suspend fun sendOtpExpiredEvent(
        phoneNumber: String?,
        countryCode: String?
    ): Resource<OtpExpiredResponse?>
}
