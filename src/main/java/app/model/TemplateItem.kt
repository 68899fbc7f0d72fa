/*
 * Describes one template: title, description, prompt text, optional icon and its list of
 * questions.
 */
package app.model

import app.question.QuestionModel

data class TemplateItem(
    val id: Int,
    val title: String,
    val description: String,
    val prompt: String,
    val icon: String?,
    val questions: List<QuestionModel>
)
