package app.util3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ViewUtils {
    // Draws the view as laid out now into a bitmap of its size.
    fun toBitmap(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}
