/*
 * Describes the initialization response that Gson fills by reflection. Each property is read from
 * the JSON key in its SerializedName, which differs from the property name for several fields,
 * such as list, privacyLink and countryFlag. The result extends BaseResult.
 */
package com.evtetra.sdk.core.model.response.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtetra.sdk.core.model.LocalizationSettings
import com.evtetra.sdk.core.network.BaseResult

/**
 * Keep on the class and its properties stops the shrinker from removing or renaming them, which
 * reflection-based parsing needs. providerList is a var, so it can be replaced after parsing.
 */
@Keep
data class InitResult(
    @SerializedName("localizationList")
    @Keep val localizationSettings: LocalizationSettings,

    @SerializedName("countryCode")
    @Keep
    val countryCode: String? = null,

    @SerializedName("description")
    @Keep
    val description: String? = null,

    @SerializedName("appPackageList")
    @Keep val appPackageList: List<AppPackageListItem>,

    @SerializedName("list")
    @Keep var providerList: List<ProviderListItem>,

    @SerializedName("validation")
    @Keep
    val validation: String? = null,

    @SerializedName("countryFlag")
    @Keep val countryFlagOptions: CountryFlagOptions,

    @SerializedName("applicationName")
    @Keep val applicationName: String,

    @SerializedName("privacyLink")
    @Keep val privacyPolicyLink: String,

    @SerializedName("forceFirstValidation")
    @Keep val forceFirstValidation: Boolean,

    @SerializedName("forceMsisdnFirst")
    @Keep val forceMsisdnFirst: Boolean,

    @SerializedName("forceMsisdnFirstButtonViewType")
    @Keep val forceMsisdnFirstButtonViewType: ForceMsisdnFirstButtonViewType?,
) : BaseResult()
