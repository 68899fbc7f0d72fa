/*
 * Holds the title and selection state of one category title row. It resolves the selected or
 * unselected background and stroke colours against a Context, so a selected row gets both its own
 * background and a visible stroke.
 */
package app.templates

import android.content.Context
import androidx.core.content.ContextCompat
import com.jalrivio.chatbot.R

data class TemplatesCategoryTitleItemViewState(val title: String, val isSelected: Boolean) {
    fun getBackgroundColor(context: Context): Int {
        val bgColor = if (this.isSelected) {
            R.color.templates_category_selected_bg_color
        } else {
            R.color.templates_unselected_bg_color
        }
        return ContextCompat.getColor(context, bgColor)
    }

    fun getStrokeColor(context: Context): Int {
        val strokeColor = if (this.isSelected) {
            R.color.templates_selected_stroke_color
        } else {
            // Unselected rows get a transparent stroke, which hides the outline.
            R.color.transparent
        }
        return ContextCompat.getColor(context, strokeColor)
    }
}
