package app.size

import android.content.Context
import coil.size.PixelSize
import coil.size.Size

/** A simple [SizeResolver] that uses the pixel width + height of the device's screen. */
internal data class DisplaySizeResolver(private val context: Context) : SizeResolver {
    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        // Uses the whole screen in pixels, ignoring any view, so it never suspends.
        return PixelSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
}
