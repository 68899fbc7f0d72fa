/*
 * Screen state for one room: loading, paging, listening and edit flags, from which the getters
 * derive view visibilities, refresh flags and the favourite icon. It is a data class, so changes
 * are made by copying.
 */
package chat.history.detail

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.jalrivio.chatbot.R
import db.AuthStatus

data class ScreenItem(
    val roomId: Int,
    val title: String,
    val isFavorite: Boolean,
    val loadState: AuthStatus = AuthStatus.LOADING,
    val hasNextPage: Boolean = false,
    val page: Int = 1,
    val isLoading: Boolean = false,
    val listenInProgress: Boolean = false,
    val editMode: Boolean = false
) {
    /**
     * On error the list hides and the header layout shows; these two getters are always opposite.
     */
    val swipeRefreshVisibility: Int
        get() = if (loadState.isError) View.GONE else View.VISIBLE

    val headerLayoutVisibility: Int
        get() = if (loadState.isError) View.VISIBLE else View.GONE

    val headerVisibility: Int
        get() = if (editMode) View.GONE else View.VISIBLE

    val footerVisibility: Int
        get() = if (editMode) View.GONE else View.VISIBLE

    val cardVisibility: Int
        get() = if (listenInProgress) View.VISIBLE else View.GONE

    val loadingVisibility: Int
        get() = if (loadState.isLoading) View.VISIBLE else View.GONE

    /**
     * Pull-to-refresh works only with another page to load and no load running, e.g. hasNextPage
     * true and isLoading false gives true.
     */
    val isSwipeRefreshEnabled: Boolean
        get() = hasNextPage && !isLoading

    val isRefreshing: Boolean
        get() = isLoading

    /**
     * ic_favorite_filled when isFavorite is true, ic_favorite otherwise.
     */
    fun getBackgroundDrawable(context: Context): Drawable? =
        ContextCompat.getDrawable(context, if (isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite)
}
