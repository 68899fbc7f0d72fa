/*
 * Gson-mapped pair of localization URLs, read from the "url" and "default_url" keys.
 */
package com.evtetra.sdk.core.model

import com.google.gson.annotations.SerializedName

data class LocalizationSettings(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("default_url")
    val defaultUrl: String? = null,
)
