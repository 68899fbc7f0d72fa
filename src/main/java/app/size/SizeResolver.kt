package app.size

import coil.size.Size

/**
 * Calculates a [Size].
 */
interface SizeResolver {

    /**
     * Suspends until a size is available; some implementations return at once.
     */
    suspend fun size(): Size

    companion object SizeResolverFactory {
        /** Create a [SizeResolver] that always returns the static [size]. */
        fun create(size: Size): SizeResolver = RealSizeResolver(size)
    }
}
