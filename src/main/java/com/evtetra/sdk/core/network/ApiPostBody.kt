/*
 * Request body wrapping one string, serialized by Gson under the JSON key data.
 */
package com.evtetra.sdk.core.network

import com.google.gson.annotations.SerializedName

data class ApiPostBody(@SerializedName("data") val data: String)
