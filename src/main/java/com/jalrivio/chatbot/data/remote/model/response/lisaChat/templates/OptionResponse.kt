/*
 * Holds one answer option read from JSON and converts it into an ItemLabels entry.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.templates

import com.google.gson.annotations.SerializedName
import model.ItemLabels

data class OptionResponse(
    @SerializedName("id")
    val id: Int,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("title")
    val title: String? = null
) {
    /**
     * A missing title becomes an empty label, so the label is never null.
     */
    fun mapToOption() : ItemLabels {
        return ItemLabels(
            id = id,
            icon = icon,
            label = title ?: ""
        )
    }
}
