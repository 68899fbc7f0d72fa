package app.size

import coil.size.Size

/** A [SizeResolver] that always returns a static [Size]. */
internal data class RealSizeResolver(private val size: Size) : SizeResolver {
    /**
     * Returns the same instance on every call, without suspending.
     */
    override suspend fun size() = size
}
