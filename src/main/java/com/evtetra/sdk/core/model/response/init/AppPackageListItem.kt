/*
 * One app package name, read from JSON key "package", a Kotlin keyword.
 */
package com.evtetra.sdk.core.model.response.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppPackageListItem(
    @SerializedName("package")
    @Keep
    val packageName: String
)
