/*
 * Builds a shareable Uri for a file: a FileProvider content URI from Android N on, and a plain
 * file URI before that.
 */
package app.util3

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

fun File.getFileUri(context: Context): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // The authority must match a provider declared in the manifest.
        FileProvider.getUriForFile(context, "com.jalrivio.chatbot.provider", this)
    } else {
        Uri.fromFile(this)
    }
}
