/*
 * Puts plain text, possibly null, on the system clipboard as the primary clip.
 */
package app.util3

import android.content.ClipData
import android.content.ClipboardManager

fun ClipboardManager.copyToClipboard(text: String?) {
    ClipData.newPlainText("label", text).let(::setPrimaryClip)
}
