/*
 * Response model with a session id and a validation flag, extending BaseResult and made Parcelable
 * through Parcelize.
 */
package com.evtetra.sdk.core.model.response.check

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseResult
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to null, so validationStatus has three states: true, false, or null when the
 * key is absent.
 */
@Keep
@Parcelize
data class CheckValidationResult(
    @SerializedName("sessionId")
    @Keep
    val sessionId: String? = null,

    @SerializedName("validationStatus")
    @Keep
    val validationStatus: Boolean? = null
) : BaseResult(), Parcelable
