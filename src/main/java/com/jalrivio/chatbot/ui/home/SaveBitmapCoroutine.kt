/*
 * Writes a bitmap to the image cache as a JPEG, then shares the resulting file through the model
 * on the main dispatcher.
 */
package com.jalrivio.chatbot.ui.home

import android.graphics.Bitmap
import app.imagecache.saveBitmapToCache
import app.util4.BitmapFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveBitmap(bitmap: Bitmap, model: HomeViewModel) {
    val imageFile = bitmap.saveBitmapToCache(
        context = model.rcBillingHelper, format = BitmapFormat.JPEG
    )

    withContext(Dispatchers.Main) {
        model.shareImage(file = imageFile)
    }
}
