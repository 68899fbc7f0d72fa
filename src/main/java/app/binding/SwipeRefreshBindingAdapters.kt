/*
 * Binding adapters that pass bound booleans straight to a SwipeRefreshLayout: one toggles whether
 * the pull gesture is enabled, the other shows or hides its spinner.
 */
package app.binding

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

object SwipeRefreshBindingAdapters {

    @BindingAdapter("enableRefresh")
    @JvmStatic
    fun setRefreshEnabled(refreshLayout: SwipeRefreshLayout, enabled: Boolean) {
        refreshLayout.isEnabled = enabled
    }

    @BindingAdapter("setRefreshing")
    @JvmStatic
    fun setRefreshing(refreshLayout: SwipeRefreshLayout, refreshing: Boolean) {
        refreshLayout.isRefreshing = refreshing
    }
}
