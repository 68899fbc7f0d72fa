/*
 * Shows the favourite rooms through the shared ChatRoomViewHolder. It has the same per-action
 * listeners as ChatHistoryAdapter but with non-null ids, since getItem here yields list items
 * rather than placeholders.
 */
package app.chathistory

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.history.ChatRoomResponse

/** The horizontal favourites strip, filled with submitList. */
class RecentChatAdapter : ListAdapter<ChatRoomResponse, ChatRoomViewHolder>(ChatRoomResponse.ChatRoomDiffUtilItemCallback()) {
    private var openListener: ((Int, String, Boolean) -> Unit)? = null
    private var favoriteListener: ((Int, Boolean) -> Unit)? = null
    private var deleteListener: ((Int) -> Unit)? = null
    private var renameListener: ((Int, String) -> Unit)? = null

    /**
     * Sets the listener that a row tap calls with the id, the title and the favourite flag.
     */
    fun setRoomEditListener(listener: (Int, String, Boolean) -> Unit) { openListener = listener }
    fun setFavoriteListener(listener: (Int, Boolean) -> Unit) { favoriteListener = listener }
    fun setDeleteListener(listener: (Int) -> Unit) { deleteListener = listener }
    fun setRenameListener(listener: (Int, String) -> Unit) { renameListener = listener }

    /**
     * The width is read from the parent when the holder is made: a 1080-pixel strip gives
     * 810-pixel cards, and a parent not yet laid out gives 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChatRoomViewHolder.create(parent).apply {
        // Cards in the strip take most of the screen width instead of all of it.
        itemView.layoutParams.width = parent.width * 3 / 4
    }

    override fun onBindViewHolder(holder: ChatRoomViewHolder, position: Int) {
        val room = getItem(position)
        holder.bind(
            room,
            onOpen = { openListener?.invoke(room.id, it, room.isFavorite) },
            onFavorite = { favoriteListener?.invoke(room.id, it) },
            onRename = { renameListener?.invoke(room.id, it) },
            onDelete = { deleteListener?.invoke(room.id) }
        )
    }
}
