/*
 * Connects LiveData values to Android views. Each bind function observes through observeNonNull
 * for the lifecycle of the given owner and writes each non-null value into a view's hint, text or
 * visibility. Null values are dropped, so the view keeps whatever it last showed.
 */
package app.util2

import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun LiveData<out CharSequence?>.bindHint(owner: LifecycleOwner, editText: EditText) {
    observeNonNull(owner) { hint -> editText.hint = hint }
}

fun LiveData<SpannableString>.bindSpannableText(owner: LifecycleOwner, textView: TextView) {
    observeNonNull(owner) { spannable -> textView.text = spannable }
}

fun LiveData<String>.bindButtonText(owner: LifecycleOwner, button: Button) {
    observeNonNull(owner) { text -> button.text = text }
}

fun LiveData<out CharSequence?>.bindText(owner: LifecycleOwner, textView: TextView) {
    observeNonNull(owner) { text -> textView.text = text }
}

// Passes only non-null values on to the observer.
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { it?.let(observer) }
}

fun LiveData<Boolean>.bindVisibility(owner: LifecycleOwner, view: View) {
    // False sets GONE, so the hidden view also gives up its layout space.
    observeNonNull(owner) { visible -> view.visibility = if (visible) View.VISIBLE else View.GONE }
}
