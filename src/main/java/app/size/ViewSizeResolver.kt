/*
 * Finds a view's pixel size, suspending until layout yields usable dimensions. getWidth and
 * getHeight feed layout params, measured size and padding into getDimension, and getSizeOrNull
 * needs both results positive. Otherwise awaitSize adds a pre-draw listener that retries on each
 * draw pass, resumes with the first positive size and removes itself then or on cancellation.
 */
package app.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import coil.size.PixelSize
import coil.size.Size
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Calculates the [Size] of a view.
 */
interface ViewSizeResolver<out T : View> : SizeResolver {

    val view: T

    /**
     * If true, each axis has its padding subtracted before the positive check.
     */
    val subtractPadding: Boolean

    companion object ViewSizeResolverFactory {
        operator fun <T : View> invoke(view: T, subtractPadding: Boolean = true): ViewSizeResolver<T> {
            return RealViewSizeResolver(view, subtractPadding)
        }
    }

    object ViewSizeUtils {
        /**
         * Return the [ViewSizeResolver]'s size.
         *
         * This method will return early if its size has already been calculated.
         * Otherwise it will suspend until the size is calculated.
         */
        @JvmSynthetic
        internal suspend fun <T : View> awaitSize(resolver: ViewSizeResolver<T>): PixelSize {
            // Fast path: an already usable size returns without suspending or adding a listener.
            return getSizeOrNull(resolver) ?: suspendCancellableCoroutine { cont ->
                val observer = resolver.view.viewTreeObserver
                val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                    // Ensures the continuation is resumed only once, even if a later pass also
                    // finds a size.
                    var resumed = false
                    override fun onPreDraw(): Boolean {
                        val size = getSize(resolver)
                        if (size != null) {
                            removePreDrawListener(resolver, observer, this)
                            if (!resumed) {
                                resumed = true
                                cont.resume(size)
                            }
                        }
                        return true
                    }
                }
                observer.addOnPreDrawListener(preDrawListener)

                // Cancelling the wait removes the listener so it stops running on later draws.
                cont.invokeOnCancellation { removePreDrawListener(resolver, observer, preDrawListener) }
            }
        }

        /**
         * Return the view's size if it's currently measured, or null.
         */
        @JvmSynthetic
        internal fun <T : View> getSizeOrNull(resolver: ViewSizeResolver<T>): PixelSize? {
            // A non-positive width returns null at once; the height is then never computed.
            val width = getWidth(resolver).takeIf { it > 0 } ?: return null
            val height = getHeight(resolver).takeIf { it > 0 } ?: return null
            return PixelSize(width, height)
        }
    }
}

@JvmSynthetic
internal fun <T : View> getSize(resolver: ViewSizeResolver<T>): PixelSize? {
    return ViewSizeResolver.ViewSizeUtils.getSizeOrNull(resolver)
}
@JvmSynthetic
internal fun <T : View> getWidth(resolver: ViewSizeResolver<T>): Int {
    // Missing layout params count as MATCH_PARENT, so the measured width decides.
    return getDimension(
        resolver,
        paramSize = resolver.view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        viewSize = resolver.view.width,
        paddingSize = if (resolver.subtractPadding) resolver.view.paddingLeft + resolver.view.paddingRight else 0,
        isWidth = true
    )
}

@JvmSynthetic
internal fun <T : View> getHeight(resolver: ViewSizeResolver<T>): Int {
    return getDimension(
        resolver,
        paramSize = resolver.view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
        viewSize = resolver.view.height,
        paddingSize = if (resolver.subtractPadding) resolver.view.paddingTop + resolver.view.paddingBottom else 0,
        isWidth = false
    )
}

@JvmSynthetic
internal fun <T : View> getDimension(
    resolver: ViewSizeResolver<T>,
    paramSize: Int,
    viewSize: Int,
    paddingSize: Int,
    isWidth: Boolean
): Int {
    // Check the layout params first.
    val insetParamSize = paramSize - paddingSize
    // Example: a 300 px layout width with 16+16 padding yields 268. MATCH_PARENT (-1) and
    // WRAP_CONTENT (-2) are negative, so they always fall through here.
    if (insetParamSize > 0) return insetParamSize

    // Check the actual rendered size next.
    val insetViewSize = viewSize - paddingSize
    // Next comes the measured size; a view still measured 0 before layout falls through.
    if (insetViewSize > 0) return insetViewSize

    // Then check to see if the view has any layout constraints on that axis.
    if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
        val displayMetrics = resolver.view.context.resources.displayMetrics
        return if (isWidth) displayMetrics.widthPixels else displayMetrics.heightPixels
    }

    // Otherwise return a negative value.
    return -1
}

@JvmSynthetic
internal fun <T : View> removePreDrawListener(
    resolver: ViewSizeResolver<T>,
    observer: ViewTreeObserver,
    preDrawListener: ViewTreeObserver.OnPreDrawListener
) {
    // If the captured observer is no longer alive, removal goes through the view's current
    // observer instead.
    if (observer.isAlive) {
        observer.removeOnPreDrawListener(preDrawListener)
    } else {
        resolver.view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }
}
