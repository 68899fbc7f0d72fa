/*
 * Lets callers react to the full text of an EditText, handed over as a String after each change.
 */
package app.util3

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.afterTextChanged(block: (String) -> Unit) {
    // Each call adds another watcher; earlier ones stay attached and all of them run.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = block(s.toString())
    })
}

fun onTextChanged(editText: EditText, block: (String) -> Unit) = editText.afterTextChanged(block)
