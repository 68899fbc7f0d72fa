/*
 * Keeps the text of one input and whether its button is enabled, and turns that flag into the
 * button's tint and text colour; a default state has empty text and the disabled colours.
 */
package app.ui.singleinput

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.jalrivio.chatbot.R

data class SingleInputState(val input: String = "", val isEnabled: Boolean = false) {
    /**
     * Returns a copy rather than changing this state, so callers must keep the result.
     */
    fun withInput(text: String, isButtonEnabled: Boolean) = copy(input = text, isEnabled = isButtonEnabled)

    /**
     * Green tint when enabled and gray otherwise; valueOf applies one colour to every view state.
     */
    fun getBackgroundTint(context: Context): ColorStateList = ColorStateList.valueOf(
        ContextCompat.getColor(context, if (isEnabled) R.color.template_type_green else R.color.template_type_gray_color)
    )

    fun getTextColor(context: Context): Int =
        ContextCompat.getColor(context, if (isEnabled) R.color.white else R.color.template_disabled_text_color)
}
