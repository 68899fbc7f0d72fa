package app.result

import android.graphics.drawable.Drawable

/**
 * A [ImageResult] where the request was successfully executed.
 *
 * @param drawable The result [Drawable].
 * @param request The original [ImageRequest].
 * @param metadata The [ImageResult.Metadata] for the success result.
 */
public class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val metadata: ImageResult.Metadata,
) : ImageResult() {


    /**
     * Equal only when drawable, request and metadata all match; drawable equality is whatever
     * Drawable defines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false
        if (drawable != other.drawable) return false
        if (request != other.request) return false
        if (metadata != other.metadata) return false
        return true
    }

    /**
     * Hashes the same three fields equals compares, so equal results always hash alike.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + metadata.hashCode()
        return result
    }


    override fun toString() = "SuccessResult(drawable=$drawable, request=$request, metadata=$metadata)"


}
