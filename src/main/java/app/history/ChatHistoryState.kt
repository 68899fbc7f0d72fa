package app.history

import android.view.View

/**
 * The history screen's state. [isEmpty]: the first load is running with nothing to show;
 * [isLoading]: a user swipe is refreshing; [isError]: the load failed with nothing to show.
 */
data class ChatHistoryState(
    val isEmpty: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val hasRooms: Boolean = false,
    val hasFavorite: Boolean = false
) {
    val isRefreshing get() = isLoading

    /** The frame holding the first-load animation and the failed-load message. */
    val frameVisibility get() = visibleIf(isEmpty || isError)
    val animationVisibility get() = visibleIf(isEmpty)

    /** The failed-load message with its retry button. */
    val loadingVisibility get() = visibleIf(isError)

    /** The favourites title and strip. */
    val startChatVisibility get() = visibleIf(hasFavorite)
    val historyVisibility get() = visibleIf(hasRooms)
    val recyclerVisibility get() = visibleIf(hasRooms)
    val emptyVisibility get() = visibleIf(!isEmpty && !isError && !hasRooms && !hasFavorite)

    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE
}
