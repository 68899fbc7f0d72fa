/*
 * String helpers for email checks, HTML-to-Spanned conversion and turning dotted numbers into
 * ints.
 */
package app.util3

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Patterns

val String.isValidEmail: Boolean
    get() = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.toSpanned(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Compact mode separates block elements with single line breaks.
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION") Html.fromHtml(this)
    }
}

// Parses a dotted number such as a version string ("1.2.3" -> 123)
fun String.parseDottedInt() = this.replace(".", "").toInt()
