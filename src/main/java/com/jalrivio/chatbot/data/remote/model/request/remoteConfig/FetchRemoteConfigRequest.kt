/*
 * Request model whose fields serialize under the keys afStatus, mediaSource and campaign. Only
 * afStatus must be non-null.
 */
package com.jalrivio.chatbot.data.remote.model.request.remoteConfig

import com.google.gson.annotations.SerializedName

data class FetchRemoteConfigRequest(
    @SerializedName("afStatus")
    val afStatus: String,
    @SerializedName("mediaSource")
    val mediaSource: String?,
    @SerializedName("campaign")
    val campaign: String?
)
