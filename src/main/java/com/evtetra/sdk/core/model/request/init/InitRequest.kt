/*
 * Request body describing the device, its locale and whether call permission is granted. The
 * annotations set JSON keys that differ from the property names, such as timezone and
 * isCallPermissionGranted.
 */
package com.evtetra.sdk.core.model.request.init

import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.network.BaseRequest

data class InitRequest(
    @SerializedName("countryCode")
    val countryCode: String,

    @SerializedName("timezone")
    val timeZone: String,

    @SerializedName("deviceName")
    val deviceName: String,

    @SerializedName("isCallPermissionGranted")
    val callPermissionGranted: Boolean,

    @SerializedName("installedApps")
    val installedApps: String
) : BaseRequest()
