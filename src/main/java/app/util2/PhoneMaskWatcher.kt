package app.util2

import android.text.Editable
import android.text.TextWatcher

/**
 * A [TextWatcher] that applies an input mask to the input as the user types.
 *
 * @param mask The mask pattern where '#' represents a digit placeholder.
 */
class PhoneMaskWatcher(private val mask: String) : TextWatcher {
    private var isFormatting = false
    private var isDeleting = false

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Fewer characters replacing than removed means a deletion. No separator is added then, so
        // the user can erase past one.
        isDeleting = count > after
    }

    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // No implementation needed
    }

    override fun afterTextChanged(editable: Editable) {
        // Appending fires afterTextChanged again, and isFormatting stops that nested call from
        // running.
        if (isFormatting || isDeleting) return

        isFormatting = true
        val length = editable.length
        // At most one literal is added per change, and only at the end. With mask "### ###", a
        // third digit makes length 3 and adds the space.
        if (length < mask.length && mask[length] != '#') {
            editable.append(mask[length])
        }
        isFormatting = false
    }

}
