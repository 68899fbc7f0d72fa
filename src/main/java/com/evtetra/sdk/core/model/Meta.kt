/*
 * Nullable response metadata (request id, HTTP status, error message and code) that Gson fills by
 * serialized name; @Keep protects the class and fields from shrinking.
 */
package com.evtetra.sdk.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Meta(
    @SerializedName("requestId")
    @Keep
    val requestId: String? = null,
    @SerializedName("httpStatusCode")
    @Keep
    val httpStatusCode: Int? = null,
    @SerializedName("errorMessage")
    @Keep
    val errorMessage: String? = null,
    @SerializedName("errorCode")
    @Keep
    val errorCode: Int? = null,
)
