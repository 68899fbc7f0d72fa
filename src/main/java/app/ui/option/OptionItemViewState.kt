/*
 * Chooses an option row's colors and stroke width from its isSelected flag. Selected rows get the
 * selected background, green text and a 2dp stroke, and all others get the primary color, gray
 * text and a 1dp stroke.
 */
package app.ui.option

import android.content.Context
import androidx.core.content.ContextCompat as ContextColors
import com.jalrivio.chatbot.R
import model.ItemLabels

/**
 * Selection-dependent colors and stroke width for an option item.
 */
data class OptionItemViewState(val option: ItemLabels) {

    fun getBackgroundColor(context: Context): Int =
        ContextColors.getColor(
            context,
            when {
                option.isSelected -> R.color.template_type_1_item_selected_bg_color
                else -> R.color.colorPrimary
            }
        )

    fun getTextColor(context: Context): Int =
        ContextColors.getColor(
            context,
            when {
                option.isSelected -> R.color.template_type_green
                else -> R.color.template_type_gray_color
            }
        )

    /**
     * getDimensionPixelSize turns the dimension into whole pixels for the current screen density.
     */
    fun getStrokeWidth(context: Context): Int =
        when {
            option.isSelected -> context.resources.getDimensionPixelSize(R.dimen.dimen_2dp)
            else -> context.resources.getDimensionPixelSize(R.dimen.dimen_1dp)
        }
}
