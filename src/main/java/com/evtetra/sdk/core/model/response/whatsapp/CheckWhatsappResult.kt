/*
 * Gson-mapped response carrying a session id and a validation flag; both default to null when
 * absent.
 */
package com.evtetra.sdk.core.model.response.whatsapp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseResult

@Keep
data class CheckWhatsappResult(
    @Keep
    @SerializedName("sessionId")
    val sessionId: String? = null,

    @Keep
    @SerializedName("validationStatus")
    val validationStatus: Boolean? = null
) : BaseResult()
