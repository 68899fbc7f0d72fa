/*
 * Maps file-scheme URIs to File objects; handles accepts a URI only when its first path segment
 * exists and is not android_asset, and map leaves the conversion to FileUriUtils.
 */
package mapper

import android.content.ContentResolver
import android.net.Uri
import files.FileUriUtils
import java.io.File
import util.UriUtils

class FileUriMapper : Mapper<Uri, File> {

    override fun handles(data: Uri): Boolean = data.isFileUri()

    override fun map(data: Uri): File = data.toFile()

    // A file URI qualifies unless it points into the APK's assets.
    private fun Uri.isFileUri(): Boolean {
        if (scheme == ContentResolver.SCHEME_FILE) {
            val firstPathSegment = UriUtils.getFirstPathSegment(this)
            // A null first segment counts as not handled.
            if (firstPathSegment != null && firstPathSegment != "android_asset") {
                return true
            }
        }
        return false
    }

    private fun Uri.toFile(): File = FileUriUtils.toFile(this)
}
