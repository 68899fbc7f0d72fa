/*
 * Sends the OTP and call verification requests, each as one POST through ApiClient with the
 * default headers. The send methods add the device's MCC and MNC, and when the response has a
 * reference they save it through the shared-preference source. The check methods put that saved
 * reference into their request and pass onSuccessResource a block that calls destroy() on the same
 * source. A send call must therefore come before the matching check, or the check goes out with an
 * empty reference.
 */
package com.evtetra.sdk.core.repository.otp

import com.evtetra.sdk.core.Endpoint
import com.evtetra.sdk.core.model.request.otp.CheckFlashCallRequest
import com.evtetra.sdk.core.model.request.otp.CheckOtpRequest
import com.evtetra.sdk.core.model.request.otp.SendCallRequest
import com.evtetra.sdk.core.model.request.otp.SendOtpRequest
import com.evtetra.sdk.core.model.response.call.SendCallResponse
import com.evtetra.sdk.core.model.response.otp.CheckOtpResponse
import com.evtetra.sdk.core.model.response.otp.SendOtpResponse
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository
import com.evtetra.sdk.core.util.onSuccessResource

internal class OtpRepositoryImpl(
    private val api: ApiClient
) : BaseRepository(), OtpRepository {

    /**
     * Unlike checkOtp, a null countryCode is filled from the device data source's country code
     * rather than being required from the caller.
     */
    override suspend fun checkFlashCall(
        phoneNumber: String,
        countryCode: String?,
        originPhoneNumber: String
    ): Resource<CheckOtpResponse> {
        val result = api.post(
            body = CheckFlashCallRequest(
                phoneNumber = phoneNumber,
                reference = sharedPrefDataSource.getRefId().orEmpty(),
                countryCode = countryCode ?: deviceDataSource.getCountryCode(),
                originPhoneNumber = originPhoneNumber
            ),
            endPoint = Endpoint.CHECK_CALL,
            clazz = CheckOtpResponse::class.java,
            headers = defaultHeader
        )
        // The block calls destroy() on the preference source that holds the reference the send
        // methods saved.
        return result.onSuccessResource {
            sharedPrefDataSource.destroy()
        }
    }

    override suspend fun checkOtp(
        phoneNumber: String,
        otpCode: String,
        countryCode: String
    ): Resource<CheckOtpResponse> {
        val result = api.post(
            body = CheckOtpRequest(
                phoneNumber = phoneNumber,
                reference = sharedPrefDataSource.getRefId().orEmpty(),
                code = otpCode,
                countryCode = countryCode
            ),
            endPoint = Endpoint.CHECK_OTP,
            clazz = CheckOtpResponse::class.java,
            headers = defaultHeader
        )
        return result.onSuccessResource {
            sharedPrefDataSource.destroy()
        }
    }

    /**
     * Uses the same phone, country, MCC and MNC fields as the OTP sends, but in a SendCallRequest
     * posted to SEND_CALL.
     */
    override suspend fun sendCall(countryCode: String, phoneNumber: String): Resource<SendCallResponse> {
        val result = api.post(
            body = SendCallRequest(
                phoneNumber = phoneNumber,
                mnc = deviceDataSource.getMNC(),
                countryCode = countryCode,
                mcc = deviceDataSource.getMCC()
            ),
            endPoint = Endpoint.SEND_CALL,
            clazz = SendCallResponse::class.java,
            headers = defaultHeader
        )
        return result.onSuccessResource {
            // If the response has a null reference, saveRefId is skipped, so any reference saved
            // earlier stays in place for the next check.
            it.result.reference?.let { referenceId ->
                sharedPrefDataSource.saveRefId(referenceId)
            }
        }
    }

    /**
     * The body is identical to the one in sendOtp; only the endpoint, SEND_INBOUND_OTP, differs.
     */
    override suspend fun sendInboundOtp(countryCode: String, phoneNumber: String): Resource<SendOtpResponse> {
        val result = api.post(
            body = SendOtpRequest(
                phoneNumber = phoneNumber,
                mnc = deviceDataSource.getMNC(),
                countryCode = countryCode,
                mcc = deviceDataSource.getMCC()
            ),
            endPoint = Endpoint.SEND_INBOUND_OTP,
            clazz = SendOtpResponse::class.java,
            headers = defaultHeader
        )
        return result.onSuccessResource {
            it.result.reference?.let { referenceId ->
                sharedPrefDataSource.saveRefId(referenceId)
            }
        }
    }

    override suspend fun sendOtp(countryCode: String, phoneNumber: String): Resource<SendOtpResponse> {
        val result = api.post(
            body = SendOtpRequest(
                phoneNumber = phoneNumber,
                mnc = deviceDataSource.getMNC(),
                countryCode = countryCode,
                mcc = deviceDataSource.getMCC()
            ),
            endPoint = Endpoint.SEND_OTP,
            clazz = SendOtpResponse::class.java,
            headers = defaultHeader
        )
        // The reference is handled as in sendCall: it is saved only when the response has one.
        return result.onSuccessResource {
            it.result.reference?.let { referenceId ->
                sharedPrefDataSource.saveRefId(referenceId)
            }
        }
    }
}
