/*
 * Holds one template category read from JSON through Gson field names and converts it, with all
 * its nested templates, into the app's TemplateCategory model.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.templates

import com.google.gson.annotations.SerializedName
import app.model.TemplateCategory

data class CategoryResponse(
    @SerializedName("id")
    val id: Int,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("order")
    val order: Int,

    @SerializedName("templates")
    val templates: List<TemplateResponse>,

    @SerializedName("title")
    val title: String
) {
    /**
     * Each template goes through its own mapToTemplate, so the result keeps the response's
     * template order.
     */
    fun mapToCategory() : TemplateCategory {
        return TemplateCategory(
            id = id,
            title = title,
            icon = icon,
            order = order,
            templates = templates.map { it.mapToTemplate() }
        )
    }
}
