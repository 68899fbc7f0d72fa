/*
 * Immutable view state for the phone sheet that turns the clickable flag into the Continue
 * button's enabled state and colors.
 */
package app.phoneinput

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.jalrivio.chatbot.R

data class PhoneNumberBottomSheetPageViewState(
    val phoneNumber: String? = null,
    val buttonClickable: Boolean = false
) {
  fun isButtonClickable() = buttonClickable

  fun getButtonTint(context: Context): ColorStateList {
    // Enabled gives a green tint with white text, and disabled gives a gray tint with the disabled
    // text color.
    val tint = if (buttonClickable) {
      ColorStateList.valueOf(ContextCompat.getColor(context, R.color.template_type_green))
    } else {
      ColorStateList.valueOf(ContextCompat.getColor(context, R.color.template_type_gray_color))
    }
    return tint
  }

  fun getTextColor(context: Context): Int {
    val textColor = if (buttonClickable) {
      ContextCompat.getColor(context, R.color.white)
    } else {
      ContextCompat.getColor(context, R.color.template_disabled_text_color)
    }
    return textColor
  }
}
