/*
 * Request body for fetching remote config, built from attribution status and source details.
 */
package com.jalrivio.chatbot.data.remote.model.request.lisaChat.remoteConfig

import com.google.gson.annotations.SerializedName

/**
 * afStatus is required, while mediaSource and campaign may be null.
 */
data class FetchRemoteConfigRequest(
    @SerializedName("afStatus")
    val afStatus: String,
    @SerializedName("mediaSource")
    val mediaSource: String?,
    @SerializedName("campaign")
    val campaign: String?
)
