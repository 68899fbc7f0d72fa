/*
 * Holds a remote configuration payload that Gson deserializes: string lists of products, boolean
 * switches, integer close durations and landing type codes for several screens, an interstitial ad
 * flag, and a maximum message character limit.
 */
package com.jalrivio.chatbot.data.remote.model.response.config

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key matches its property name exactly, so renaming a property leaves its
 * JSON mapping unchanged. Gson fills the fields by reflection rather than through this
 * constructor, so a key missing from the JSON leaves its property at the JVM default of null, 0 or
 * false, even though the Kotlin types are non-null.
 */
data class RemoteConfigResponse(
    @SerializedName("allManagedProducts") val allManagedProducts: List<String>,
    @SerializedName("allSubscriptionProducts") val allSubscriptionProducts: List<String>,
    @SerializedName("isFreeTrialLandingSwitchOn") val isFreeTrialLandingSwitchOn: Boolean,
    @SerializedName("freeTrialLandingCloseDuration") val freeTrialLandingCloseDuration: Int,
    @SerializedName("freeTrialLandingProducts") val freeTrialLandingProducts: List<String>,
    @SerializedName("isFreeTrialSubscriptionSwitchOn") val isFreeTrialSubscriptionSwitchOn: Boolean,
    @SerializedName("freeTrialSubscriptionCloseDuration") val freeTrialSubscriptionCloseDuration: Int,
    @SerializedName("freeTrialSubscriptionProducts") val freeTrialSubscriptionProducts: List<String>,
    @SerializedName("isFreeTrialLandingWithFeaturesSwitchOn") val isFreeTrialLandingWithFeaturesSwitchOn: Boolean,
    @SerializedName("freeTrialLandingWithFeaturesCloseDuration") val freeTrialLandingWithFeaturesCloseDuration: Int,
    @SerializedName("freeTrialLandingWithFeaturesProducts") val freeTrialLandingWithFeaturesProducts: List<String>,
    @SerializedName("openingLandingType") val openingLandingType: Int,
    @SerializedName("nextOpeningLandingType") val nextOpeningLandingType: Int,
    @SerializedName("settingsLandingType") val settingsLandingType: Int,
    @SerializedName("isInterstitialAdEnabled") val isInterstitialAdEnabled: Boolean,
    @SerializedName("askAnythingBannerLandingType") val askAnythingBannerLandingType: Int,
    @SerializedName("diamondLandingType") val diamondLandingType: Int,
    @SerializedName("chatLandingType") val chatLandingType: Int,
    @SerializedName("maxMessageCharacterLimit") val maxMessageCharacterLimit: Int
)
