/*
 * TextView helpers for callback links, HTML with clickable links, the underline flag and a
 * main-thread typewriter animation.
 */
package app.util3

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

fun TextView.setLinkClickListener(callback: ((url: String) -> Unit)?) {
    // Each URLSpan is swapped for a ClickableSpan over the same range that hands its URL to
    // callback; with a null callback, taps do nothing.
    SpannableStringBuilder.valueOf(text).also { builder ->
        builder.getSpans(0, builder.length, URLSpan::class.java).forEach { span ->
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    callback?.invoke(span.url)
                }
            }.run {
                // This is set before removeSpan because the range comes from the old span, which
                // reports -1 once removed.
                builder.setSpan(this, builder.getSpanStart(span), builder.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            builder.removeSpan(span)
        }
        text = builder
        movementMethod = LinkMovementMethod.getInstance()
    }
}

fun TextView.setHtmlText(html: String) {
    text = html.toSpanned()
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.removeUnderline() {
    paintFlags = paintFlags and (Paint.UNDERLINE_TEXT_FLAG.inv())
}

fun TextView.addUnderline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

// Shows the text one more character at a time, every delayMillis; stops with onTaskCancelled once the view is detached
fun TextView.typeWriterEffect(text: String, delayMillis: Long = 25L, onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null, onTaskCancelled: (() -> Unit)? = null) {
    var charIndex = 0
    val handler = Handler(Looper.getMainLooper())
    handler.post(object : Runnable {
        override fun run() {
            // Attachment is checked only from the second tick on, so the first tick runs even
            // before the view is attached.
            if (charIndex > 0 && !isAttachedToWindow) {
                onTaskCancelled?.invoke()
                return
            }
            if (charIndex == 0) onStart?.invoke()
            // For "abc", the ticks show "", "a", "ab", "abc"; charIndex is then 4 and onEnd fires.
            // Empty text runs onStart and onEnd in one tick.
            setText(text.substring(0, charIndex++))
            if (charIndex <= text.length) handler.postDelayed(this, delayMillis) else handler.removeCallbacks(this).also { onEnd?.invoke() }
        }
    })
}
