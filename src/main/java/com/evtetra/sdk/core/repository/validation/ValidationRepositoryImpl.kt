/*
 * Sends each validation step as a POST through ApiClient with the same defaultHeader, and keeps
 * the session's reference id in sharedPrefDataSource between calls. startValidation saves the
 * reference the server returns, checkWhatsapp later reads it as the check id, and getSavedRefId
 * exposes it. checkResult, checkWhatsapp and checkValidation each call
 * sharedPrefDataSource.destroy() afterwards, so startValidation has to run before checkWhatsapp
 * for a saved id to be sent.
 */
package com.evtetra.sdk.core.repository.validation

import com.evtetra.sdk.core.Endpoint
import com.evtetra.sdk.core.def.ValidationMethod
import com.evtetra.sdk.core.model.request.check.CheckValidationRequest
import com.evtetra.sdk.core.model.request.otp.CheckOtpRequest
import com.evtetra.sdk.core.model.request.result.ResultRequest
import com.evtetra.sdk.core.model.request.start.StartRequest
import com.evtetra.sdk.core.model.request.validate.ValidateMsisdnRequest
import com.evtetra.sdk.core.model.response.check.CheckValidationResponse
import com.evtetra.sdk.core.model.response.result.CheckResultResponse
import com.evtetra.sdk.core.model.response.start.StartResponse
import com.evtetra.sdk.core.model.response.validate.MsisdnValidateResponse
import com.evtetra.sdk.core.model.response.whatsapp.CheckWhatsappResponse
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.core.util.onSuccessResource

class ValidationRepositoryImpl(private val api: ApiClient) : BaseRepository(), ValidationRepository {

    /**
     * Pairs the device's country code from deviceDataSource with the method name and the optional
     * phone number; a null phoneNumber is passed into StartRequest as is.
     */
    private fun createStartRequest(selectedValidationApp: String, phoneNumber: String?): StartRequest {
        return StartRequest(deviceDataSource.getCountryCode(), selectedValidationApp, phoneNumber)
    }

    override suspend fun checkResult(session_id: String): Resource<CheckResultResponse> {
        return api.post(body = ResultRequest(session_id), endPoint = Endpoint.RESULT, clazz = CheckResultResponse::class.java, headers = defaultHeader)
            .onSuccessResource {
                sharedPrefDataSource.destroy()
            }
    }

    override suspend fun checkValidation(referenceId: String): Resource<CheckValidationResponse>  {
        return api.post(body = CheckValidationRequest(referenceId), endPoint = Endpoint.CHECK_VALIDATION, clazz = CheckValidationResponse::class.java, headers = defaultHeader)
            .also {
                sharedPrefDataSource.destroy()
            }
    }

    override suspend fun checkWhatsapp(phoneNumber: String, whatsappCode: String, countryCode: String): Resource<CheckWhatsappResponse> {
        // With no saved reference, the request goes out with an empty check id instead of failing
        // locally.
        val checkId = sharedPrefDataSource.getRefId() ?: ""
        val body = CheckOtpRequest(phoneNumber, checkId, whatsappCode, countryCode)
        return api.post(body = body, endPoint = Endpoint.CHECK_WHATSAPP, clazz = CheckWhatsappResponse::class.java, headers = defaultHeader)
            .onSuccessResource { sharedPrefDataSource.destroy() }
    }

    override fun getSavedRefId(): String? {
        // Passes the id to Logger.debug before returning it.
        return sharedPrefDataSource.getRefId().also {
            Logger.debug(it)
        }
    }

    override suspend fun startValidation(selectedApp: ValidationMethod, phoneNumber: String?): Resource<StartResponse> {
        val startRequest = createStartRequest(selectedApp.methodName, phoneNumber)
        return api.post(body = startRequest, endPoint = Endpoint.START, clazz = StartResponse::class.java, headers = defaultHeader)
            .onSuccessResource {
                val reference = it.result.reference
                // A null reference skips saveRefId, so the previously stored id is not
                // overwritten.
                if (reference != null) {
                    sharedPrefDataSource.saveRefId(reference)
                }
            }
    }

    override suspend fun validateMsisdn(phoneNumber: String, countryCode: String): Resource<MsisdnValidateResponse>  {
        // ValidateMsisdnRequest takes countryCode first, the reverse of this method's parameter
        // order, and this step uses no saved reference id.
        val body = ValidateMsisdnRequest(countryCode, phoneNumber)
        return api.post(body = body, endPoint = Endpoint.VALIDATE_MSISDN, clazz = MsisdnValidateResponse::class.java, headers = defaultHeader)
    }
}
