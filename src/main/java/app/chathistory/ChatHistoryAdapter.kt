/*
 * Binds paged chat rooms to rows and turns row gestures into calls on listeners that the screen
 * registers. The adapter keeps one optional listener per action. Each bind hands the holder fresh
 * lambdas that add the room's id, so the holder deals only in titles and flags. ChatRoomViewHolder
 * draws the title, last message and star, and maps a tap, a star tap and the long-press menu to
 * those lambdas; RecentChatAdapter reuses it.
 */
package app.chathistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalrivio.chatbot.R
import com.jalrivio.chatbot.data.remote.model.response.lisaChat.history.ChatRoomResponse

/** The paged rooms list. The fragment registers the favourite toggle as "rename" and the rename sheet as "favorite". */
class ChatHistoryAdapter : PagingDataAdapter<ChatRoomResponse, ChatRoomViewHolder>(ChatRoomResponse.ChatRoomDiffUtilItemCallback()) {
    /**
     * Receives the room id, the title shown and the favourite flag; while a listener is unset, its
     * gesture does nothing.
     */
    private var openListener: ((Int?, String, Boolean) -> Unit)? = null
    private var favoriteToggleListener: ((Int?, Boolean) -> Unit)? = null
    private var deleteListener: ((Int?) -> Unit)? = null
    private var renameSheetListener: ((Int?, String) -> Unit)? = null

    fun setItemClickListener(listener: (Int?, String, Boolean) -> Unit) { openListener = listener }
    fun setRenameListener(listener: (Int?, Boolean) -> Unit) { favoriteToggleListener = listener }
    fun setDeleteListener(listener: (Int?) -> Unit) { deleteListener = listener }
    fun setFavoriteListener(listener: (Int?, String) -> Unit) { renameSheetListener = listener }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChatRoomViewHolder.create(parent)

    override fun onBindViewHolder(holder: ChatRoomViewHolder, position: Int) {
        // getItem returns null for a placeholder; the row then keeps whatever it was last bound
        // to.
        val room = getItem(position) ?: return
        // New lambdas on each bind capture this room, so a recycled holder reports the room it
        // shows now.
        holder.bind(
            room,
            onOpen = { openListener?.invoke(room.id, it, room.isFavorite) },
            onFavorite = { favoriteToggleListener?.invoke(room.id, it) },
            onRename = { renameSheetListener?.invoke(room.id, it) },
            onDelete = { deleteListener?.invoke(room.id) }
        )
    }
}

/** A room row: tap opens it, the star toggles the favourite, a long press offers rename and delete. */
class ChatRoomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val title = view.findViewById<TextView>(R.id.textViewTitle)!!
    private val lastMessage = view.findViewById<TextView>(R.id.textViewLastMessage)!!
    private val favorite = view.findViewById<ImageView>(R.id.imageViewFavorite)!!

    fun bind(
        room: ChatRoomResponse,
        onOpen: (String) -> Unit,
        onFavorite: (Boolean) -> Unit,
        onRename: (String) -> Unit,
        onDelete: () -> Unit
    ) {
        // The same title, fallback included, is shown and passed to open and rename.
        val roomTitle = room.title ?: itemView.context.getString(R.string.untitled)
        title.text = roomTitle
        lastMessage.text = room.lastMessage
        favorite.setImageResource(if (room.isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite)
        // Passes the wanted state: tapping a favourite's star sends false.
        favorite.setOnClickListener { onFavorite(!room.isFavorite) }
        itemView.setOnClickListener { onOpen(roomTitle) }
        itemView.setOnLongClickListener { anchor ->
            PopupMenu(anchor.context, anchor).apply {
                inflate(R.menu.chat_history_options_menu)
                setOnMenuItemClickListener {
                    // Any menu item other than rename deletes.
                    if (it.itemId == R.id.rename) onRename(roomTitle) else onDelete()
                    true
                }
            }.show()
            // Returning true consumes the long press, so the row's click doesn't also fire.
            true
        }
    }

    companion object {
        /**
         * Inflated against the parent for its layout params but not attached; the RecyclerView
         * attaches it.
         */
        fun create(parent: ViewGroup) =
            ChatRoomViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_history, parent, false))
    }
}
