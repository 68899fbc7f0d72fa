/*
 * Describes one question: content type, title, option labels and its minimum and maximum
 * thresholds.
 */
package app.question

import model.ItemLabels

data class QuestionModel(
    val id: Int,
    val contentType: Int,
    val title: String,
    val options: List<ItemLabels>,
    val minThreshold: Int,
    val maxThreshold: Int
)
