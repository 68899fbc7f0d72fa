/*
 * Wraps the top-level response that lists the template categories. Converting it walks the whole
 * tree: categories, their templates, those templates' questions and the questions' options.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.templates

import com.google.gson.annotations.SerializedName
import model.TemplateCategories

data class TemplateCategoriesResponse(
    @SerializedName("categories")
    val categoryResponse: List<CategoryResponse>,

    @SerializedName("message")
    val message: String,

    @SerializedName("success")
    val success: Boolean
) {
    fun mapToTemplateCategories() : TemplateCategories {
        return TemplateCategories(categoryResponse.map { it.mapToCategory() } )
    }
}
