/*
 * Builds its content in code: a centred, single-line numeric EditText that fills the frame's
 * width. editText is public so callers can read or watch it.
 */
package widgets

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout

/** One digit field of a PIN input. */
class PinDigitView(context: Context) : FrameLayout(context) {
    val editText = EditText(context).apply {
        gravity = Gravity.CENTER
        inputType = InputType.TYPE_CLASS_NUMBER
        isSingleLine = true
    }

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
