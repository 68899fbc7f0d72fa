/*
 * Binding adapter setting a TextView's text to toSpanned of the bound string, with null becoming
 * empty.
 */
package app.binding

import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.util3.toSpanned

object TextViewBindingAdapters {

    @BindingAdapter("htmlText")
    @JvmStatic
    fun setHtmlText(textView: TextView, text: String?) {
        textView.text = (text ?: "").toSpanned()
    }
}
