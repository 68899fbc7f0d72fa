/*
 * Request body carrying a reference id, which Gson writes under the JSON key reference.
 */
package com.evtetra.sdk.core.model.request.check

import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseRequest

data class CheckValidationRequest(
    @SerializedName("reference")
    val referenceId: String
) : BaseRequest()
