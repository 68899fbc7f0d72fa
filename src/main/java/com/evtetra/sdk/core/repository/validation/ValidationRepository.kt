/*
 * Declares the suspend network steps of a phone validation session, each returning its response
 * wrapped in a Resource. The steps are starting with a chosen method, checking status, validating
 * an MSISDN, confirming a WhatsApp code and fetching the final result. A non-suspending getter
 * exposes the reference id kept between these calls.
 */
package com.evtetra.sdk.core.repository.validation

import com.evtetra.sdk.core.def.ValidationMethod
import com.evtetra.sdk.core.model.response.check.CheckValidationResponse
import com.evtetra.sdk.core.model.response.result.CheckResultResponse
import com.evtetra.sdk.core.model.response.start.StartResponse
import com.evtetra.sdk.core.model.response.validate.MsisdnValidateResponse
import com.evtetra.sdk.core.model.response.whatsapp.CheckWhatsappResponse
import com.evtetra.sdk.core.network.Resource

interface ValidationRepository {
    /**
     * phoneNumber defaults to null, so callers may start a method without supplying a number.
     */
    suspend fun startValidation(selectedApp: ValidationMethod, phoneNumber: String? = null): Resource<StartResponse>
    suspend fun checkValidation(referenceId: String): Resource<CheckValidationResponse>
    suspend fun validateMsisdn(phoneNumber: String, countryCode: String): Resource<MsisdnValidateResponse>
    suspend fun checkWhatsapp(phoneNumber: String, whatsappCode: String, countryCode: String): Resource<CheckWhatsappResponse>
    suspend fun checkResult(session_id: String): Resource<CheckResultResponse>
    fun getSavedRefId(): String?
}
