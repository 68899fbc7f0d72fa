package app.util2

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetra.sdk.R
import com.evtetra.sdk.core.util.Logger

/** Navigation Helpers */
fun View.enableBackKeyDismiss() {
    // Without focusable-in-touch-mode, requestFocus fails in touch mode and the key listener never
    // receives events.
    isFocusableInTouchMode = true
    requestFocus()
    // Consumes the back key release while this view has focus
    setOnKeyListener { view, keyCode, event -> isBackKeyUp(view, keyCode, event) }
}
/** Adds consistent vertical spacing between items in a RecyclerView. */
fun RecyclerView.addItemSpacing(@DimenRes dimenRes: Int = R.dimen.margin_evtetra_5) {
    context?.resources?.let { resources ->
        val spacing = resources.getDimensionPixelSize(dimenRes)
        addItemDecoration(SpacingItemDecoration(spacing))
    }
}
/**
 * Only the release is consumed. Key-down events return false and pass on.
 */
fun isBackKeyUp(view: View?, keyCode: Int, event: KeyEvent): Boolean {
    return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
}

/** Add Phone Mask Watcher */
fun EditText.addPhoneMaskWatcher(size: Int) {

    val editText = this@addPhoneMaskWatcher
    // setText below fires this watcher again from inside afterTextChanged. Clearing the flag turns
    // that nested call into a no-op.
    var fireStopper = true

    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {

            // Runs only once the text is longer than 2 characters. setText is called even when
            // nothing was removed.
            if (fireStopper && editable.toString().length > 2) {
                fireStopper = false

                val phoneNumber = editable.toString()
                    .replace("+", "")
                    .replace("(", "")
                    .replace(")", "")

                editText.setText(phoneNumber)
                try {
                    // setText resets the cursor, so it is moved back to the end.
                    editText.setSelection(phoneNumber.length)
                } catch (e: Exception) {
                    // Ignore if setSelection fails
                }

                // All filters already on the field are replaced by this single length filter.
                editText.setMaxLength(size)
                fireStopper = true
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }
    })
}
/**
 * Hides the View by setting its visibility to GONE.
 * The View will not take up space in the layout.
 */
fun View.hide() {
    visibility = View.GONE
}
/** Replace Fragment */
fun FragmentManager.replaceFragment(
    fragment: Fragment,
    addToBackStack: Boolean = true,
    containerId: Int = R.id.verification_container
) {
    // The simple class name is used as both tag and back-stack name, so two instances of one class
    // share a tag.
    val tag = fragment::class.java.simpleName
    try {
        val transaction = beginTransaction()
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.setSlideTransition()
        transaction.replace(containerId, fragment, tag)
        transaction.commit()
    } catch (exception: Exception) {
        // Failures are only logged and the caller is not told.
        Logger.error(exception.message)
    }
}
/** Limit EditText Max Length */
fun EditText.setMaxLength(size: Int) {
    filters = arrayOf(
        InputFilter.LengthFilter(size)
    )
}
/** Underlines the text by replacing the paint flags. */
fun TextView.setUnderline() {
    // Assigning replaces every paint flag, so flags set earlier are cleared.
    paintFlags = Paint.UNDERLINE_TEXT_FLAG
}
/**
 * Make the view visible.
 */
fun View.show() {
    visibility = View.VISIBLE
}
/**
 * Shows the keyboard for this EditText.
 */
fun EditText.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
/**
 * Set View Background Color via HEX
 * Example:  container.setBackgroundColorHex("FFFFFF")
 */
fun View.setBackgroundColorHex(colorCode: String) {
    // colorCode must not include '#'. The view must already have a background drawable to tint.
    val color = Color.parseColor("#$colorCode")
    background.setTint(color)
}

/**
 * Set TextView Color via HEX
 * Example:  textView.setTextColorHex("000000")
 */
fun TextView.setTextColorHex(colorCode: String) {
    setTextColor(Color.parseColor("#$colorCode"))
}

/** Shows one of the alternative input layouts. */
fun showLayout(view: View) = view.show()

/** Fades the view in. */
fun View.applyTransition() {
    alpha = 0f
    animate().alpha(1f).duration = 300L
}

/** Lists items vertically with the SDK's item spacing. */
fun RecyclerView.setupRecyclerView() {
    layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
    addItemSpacing()
}
