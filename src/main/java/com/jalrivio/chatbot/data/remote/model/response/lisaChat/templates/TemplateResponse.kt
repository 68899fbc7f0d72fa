/*
 * Holds one template read from JSON, with its prompt, description and questions, and converts it
 * into a TemplateItem. CategoryResponse calls this mapper, and this class calls QuestionResponse's
 * mapper for each question.
 */
package com.jalrivio.chatbot.data.remote.model.response.lisaChat.templates

import com.google.gson.annotations.SerializedName
import app.model.TemplateItem

data class TemplateResponse(
    @SerializedName("id")
    val id: Int,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("questions")
    val questions: List<QuestionResponse>,

    @SerializedName("title")
    val title: String,

    @SerializedName("prompt")
    val prompt: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("order")
    val order: Int,
) {
    /**
     * Questions are mapped in list order. An empty questions list gives a template with no
     * questions.
     */
    fun mapToTemplate() : TemplateItem {
        return TemplateItem(
            id = id,
            title = title,
            description = description,
            prompt = prompt,
            icon = icon,
            questions = questions.map { it.mapToQuestion() }
        )
    }
}
