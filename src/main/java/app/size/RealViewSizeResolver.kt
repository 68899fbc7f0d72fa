/*
 * Holds a view and padding flag; size() delegates to ViewSizeUtils.awaitSize, suspending until
 * measured.
 */
package app.size

import android.view.View

/** @see ViewSizeResolver */
internal data class RealViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T> {
    override suspend fun size() = ViewSizeResolver.ViewSizeUtils.awaitSize(this)
}
