/*
 * Compresses a bitmap into a new, uniquely named file in the cache directory and returns that
 * File.
 */
package app.util3

import android.content.Context
import android.graphics.Bitmap
import app.util4.BitmapFormat
import logging.AppLogger
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

fun Bitmap.saveBitmapToCache(context: Context, bitmapFormat: BitmapFormat): File {
    // UUID plus current millis keeps names unique across calls.
    val fileName = "${UUID.randomUUID()}_${System.currentTimeMillis()}.${bitmapFormat.suffix}"
    val file = File(context.applicationContext.cacheDir, fileName)

    try {
        FileOutputStream(file).run {
            try {
                // bitmapFormat.name must equal a Bitmap.CompressFormat constant, or valueOf throws
                // into the catch below.
                compress(Bitmap.CompressFormat.valueOf(bitmapFormat.name), 100, this)
            } finally {
                close()
            }
        }
    } catch (e: Exception) {
        // Errors are only logged, and the File is still returned, possibly empty or never written.
        AppLogger.e(e.message.orEmpty())
    }

    return file
}
