/*
 * Models a response with validation date, phone number and validation type, all optional strings
 * left null when their JSON key is absent.
 */
package com.evtetra.sdk.core.model.response.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseResult

@Keep
class CheckResult(
    @Keep @SerializedName("validationDate") val validationDate: String? = null,
    @Keep @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @Keep @SerializedName("validationType") val validationType: String? = null
) : BaseResult()
