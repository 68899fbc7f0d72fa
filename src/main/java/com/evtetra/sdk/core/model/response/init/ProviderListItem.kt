/*
 * Models one entry of the init response's provider list. Gson parses it from JSON through the
 * SerializedName keys, and it is marked Serializable so Java serialization can write it whole.
 */
package com.evtetra.sdk.core.model.response.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.def.ValidationMethod
import java.io.Serializable

/**
 * The JSON key app fills validationMethod. Keep sits only on the properties, not on the class. The
 * nullable Boolean flags stay null when their key is absent, which keeps that case apart from
 * false.
 */
data class ProviderListItem(
    @SerializedName("appPackage")
    @Keep
    val appPackage: String,

    @SerializedName("app")
    @Keep
    val validationMethod: ValidationMethod,

    @SerializedName("textColour")
    @Keep
    val textColour: String? = null,

    @SerializedName("name")
    @Keep
    val name: String? = null,

    @SerializedName("icon")
    @Keep
    val iconUrl: String,

    @SerializedName("bgColour")
    @Keep
    val bgColour: String? = null,

    @SerializedName("text")
    @Keep
    val text: String? = null,

    @SerializedName("showDialog")
    @Keep
    val showDialog: Boolean? = null,

    @SerializedName("viewDescription")
    @Keep
    val viewDescription: Boolean? = null,

    @SerializedName("viewDialog")
    @Keep
    val viewDialog: Boolean? = null,

    @SerializedName("description")
    @Keep
    val description: String? = null,

    @SerializedName("otp")
    @Keep
    val otp: Boolean? = null

) : Serializable
