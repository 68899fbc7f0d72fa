/*
 * Sends the two expiry events: each method wraps the nullable phone number and country code in its
 * own request type and posts it through the shared client to a separate endpoint, with the
 * inherited default header.
 */
package com.evtetra.sdk.core.repository.event

import com.evtetra.sdk.core.Endpoint
import com.evtetra.sdk.core.model.request.otp.FlashCallExpiredRequest
import com.evtetra.sdk.core.model.request.otp.OtpExpiredRequest
import com.evtetra.sdk.core.model.response.call.FlashCallExpiredResponse
import com.evtetra.sdk.core.model.response.otp.OtpExpiredResponse
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository

class EventRepositoryImpl(private val api: ApiClient) : BaseRepository(), EventRepository {
    override suspend fun sendFlashCallExpiredEvent(
        phoneNumber: String?,
        countryCode: String?
    ): Resource<FlashCallExpiredResponse?> {

        // Nulls pass into the request unchanged, since no check is made here.
        val request =
            FlashCallExpiredRequest(phoneNumber, countryCode)
        return api.post(
            request,
            Endpoint.EXPIRED_FLASH_CALL,
            FlashCallExpiredResponse::class.java, defaultHeader
        )
    }

    override suspend fun sendOtpExpiredEvent(
        phoneNumber: String?,
        countryCode: String?
    ): Resource<OtpExpiredResponse?> {
        val request =
            OtpExpiredRequest(phoneNumber, countryCode)
        // Mirrors the flash-call path, differing only in request type, endpoint and response
        // class.
        return api.post(
            request,
            Endpoint.EXPIRED_OTP,
            OtpExpiredResponse::class.java, defaultHeader
        )
    }
}
