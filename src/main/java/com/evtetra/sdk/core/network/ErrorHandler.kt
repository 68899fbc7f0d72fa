/*
 * Turns a response's meta block into a typed EvteTraError. The checks run in a fixed order:
 * missing response or meta, then missing error code, then missing message. Only after all three
 * pass is the numeric code mapped to a specific error.
 */
package com.evtetra.sdk.core.network

import com.evtetra.sdk.base.EvteTraError
import com.evtetra.sdk.core.model.response.BaseResponse

class ErrorHandler {
    /**
     * It never returns null and never inspects success, so it yields an error for any response
     * passed in.
     */
    fun getError(response: BaseResponse<*>?): EvteTraError {
        return response?.meta?.let { meta ->
            meta.errorCode?.let { errorCode ->
                when {
                    // A code without a message keeps only the code. For example, errorCode 403012
                    // with a null message gives NotFoundMetaMessageException(403012), not the
                    // banned-number error.
                    meta.errorMessage == null -> {
                        EvteTraError.NotFoundMetaMessageException(errorCode)
                    }
                    else -> {
                        // Codes match exactly. Any unlisted code, such as 400002, falls to
                        // NotFoundNetworkConstantException, and the server message is dropped.
                        when (errorCode){
                            400000, 400001 -> EvteTraError.NotFoundGeneralException(meta.errorMessage)
                            // This branch also discards the server message, unlike its neighbours.
                            400003 -> EvteTraError.NotFoundBundleIdException()
                            400007 -> EvteTraError.NotFoundNumberParseException(meta.errorMessage)
                            400013 -> EvteTraError.NotFoundClientDeviceIdException(meta.errorMessage)
                            400014 -> EvteTraError.NotFoundInvalidException(meta.errorMessage)
                            403002 -> EvteTraError.ForbiddenClientKeyNotFoundException(meta.errorMessage)
                            403003 -> EvteTraError.ForbiddenSignatureMismathException(meta.errorMessage)
                            403011 -> EvteTraError.ForbiddenValidationTypeException(meta.errorMessage)
                            403012 -> EvteTraError.ForbiddenNumberBannedException(meta.errorMessage)
                            403013 -> EvteTraError.ForbiddenNoWaitingOtpValidationException(meta.errorMessage)
                            403014 -> EvteTraError.ForbiddenOtpPasswordInvalidException(meta.errorMessage)
                            403015 -> EvteTraError.ForbiddenMaxTryCountException(meta.errorMessage)
                            403026 -> EvteTraError.ForbiddenEncryptionRequiredException(meta.errorMessage)
                            403036 -> EvteTraError.ForbiddenNotFoundSuccessValidationException(meta.errorMessage)
                            403037 -> EvteTraError.ForbiddenExpiredValidationException(meta.errorMessage)
                            403038 -> EvteTraError.ForbiddenApplicationNotFoundException(meta.errorMessage)
                            403043 -> EvteTraError.InsufficientBalanceException(meta.errorMessage)
                            429001 -> EvteTraError.LimitErrorException(meta.errorMessage)
                            500000 -> EvteTraError.InternalServerErrorException(meta.errorMessage)
                            500008 -> EvteTraError.NotFoundBundleIdInServerException(meta.errorMessage)
                            else -> EvteTraError.NotFoundNetworkConstantException()
                        }
                    }
                }
            } ?: run {
                    // Meta is present but errorCode is null, whatever the message says.
                    EvteTraError.NotFoundErrorCodeException()
            }
        } ?: run {
                // Reached when the response itself or its meta is null.
                EvteTraError.NotFoundMetaException()
        }
    }
}
