package app.util4

/** Names match Bitmap.CompressFormat constants; suffix is the file extension. */
enum class BitmapFormat(val suffix: String) {
    JPEG("jpg")
}
