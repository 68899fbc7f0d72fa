/*
 * Displays chat messages in a RecyclerView as user rows, assistant rows or a typing row, with each
 * message's type picking the layout. The host passes a new list and a ChatMessageNotifyData to
 * updateMessages. That call swaps the list, records the notify type and fires the matching notify
 * call. On the next bind, an assistant item at position 0 is typed out only when the recorded type
 * is UPDATE. View holder click handlers send the current message's text, or a bitmap of the
 * assistant text view, to callbacks set through the setters, and typing progress is reported as
 * whether any message is still flagged.
 */
package chat

import android.graphics.Bitmap
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AssistantMessageBinding
import app.databinding.FrameBinding
import app.databinding.TitleTextBinding
import app.util2.hide
import app.util2.show
import app.util3.setLinkClickListener
import app.util3.typeWriterEffect
import app.util3.ViewUtils
import com.jalrivio.chatbot.R
import model.ChatMessageType

class ChatMessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * updateMessages replaces the whole list. Click handlers index it by bindingAdapterPosition,
     * so it has to match what the RecyclerView was last notified of.
     */
    private var messages: List<ChatMessage> = emptyList()

    /**
     * Null until the first updateMessages call. It stays set across later binds, so while it is
     * UPDATE, any rebind of an untyped item at position 0 starts typing again.
     */
    private var lastNotifyType: NotifyType? = null

    /**
     * Set on attach and used only to scroll to position 0 once typing ends. Before attach it is
     * null and the scroll is skipped.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Every callback is null until its setter runs, and each call site uses a safe call, so an
     * unset callback does nothing.
     */
    private var onCopyListener: ((String) -> Unit)? = null
    private var onLongClickListener: ((ChatMessageType, String) -> Unit)? = null
    private var onTextChangedListener: ((String) -> Unit)? = null
    private var onShareListener: ((String) -> Unit)? = null
    private var onScreenshotListener: ((Bitmap) -> Unit)? = null
    private var onTypingStateListener: ((Boolean) -> Unit)? = null




    /**
     * A long press on the whole row reports ROLE_USER with the message text. Null text is sent as
     * an empty string.
     */
    inner class UserViewHolder(val binding: TitleTextBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The NO_POSITION check skips a row that is being removed or is not laid out yet.
            // Returning true consumes the long press.
            binding.root.setOnLongClickListener { view ->
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val copyText = messages[bindingAdapterPosition].text ?: ""
                    onLongClickListener?.invoke(ChatMessageType.ROLE_USER, copyText)
                }
                true
            }
        }

        /**
         * executePendingBindings applies the TextProvider binding at once rather than on the next
         * frame, so the text is in place before the link listener is set.
         */
        fun bind(item: ChatMessage) {
            binding.setText(TextProvider(item.text))
            binding.executePendingBindings()

            binding.textView.setLinkClickListener { link ->
                onTextChangedListener?.invoke(link)
            }

        }
    }

    /**
     * Long press works as in the user row. Copy, share and screenshot are extra buttons inside
     * linearLayoutActionButtons.
     */
    inner class AssistantViewHolder(val binding: AssistantMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {

            binding.textViewAssistantMessage.setOnLongClickListener { view ->
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val copyText = messages[bindingAdapterPosition].text ?: ""
                    onLongClickListener?.invoke(ChatMessageType.ROLE_ASSISTANT, copyText)
                }
                true
            }

            // The text is read at click time from the holder's current position, so a recycled
            // holder reports the message it is bound to now.
            binding.buttonCopy.setOnClickListener { view ->
                val copyText = messages[bindingAdapterPosition].text ?: ""
                onCopyListener?.invoke(copyText)
            }

            binding.buttonShare.setOnClickListener { view ->
                val copyText = messages[bindingAdapterPosition].text ?: ""
                onShareListener?.invoke(copyText)
            }

            // Captures the message text view, not the whole row, as a Bitmap.
            binding.buttonScreenshot.setOnClickListener { view ->
                val bitmap = ViewUtils.toBitmap(binding.textViewAssistantMessage)
                onScreenshotListener?.invoke(bitmap)
            }
        }



        /**
         * Example: an UPDATE puts an untyped item at position 0, so it is typed out. If it is
         * later rebound after an INSERT, lastNotifyType is INSERT and it takes the plain path.
         */
        fun bind(item: ChatMessage, position: Int) {
            // type out the first item's text after an update, unless it was already typed
            if (lastNotifyType == NotifyType.UPDATE && position == 0 && !item.isTyped) {
                // On completion the message stops counting as flagged and the buttons are shown;
                // on cancel it stays flagged, untyped and shows the buttons, so the next UPDATE
                // bind types it again.
                binding.textViewAssistantMessage.typeWriterEffect(item.text ?: "", onEnd = {
                    item.isFlagged = false
                    item.isTyped = true
                    onTypingStateListener?.invoke(hasFlaggedMessages())
                    binding.textViewAssistantMessage.movementMethod = ScrollingMovementMethod()
                    recyclerView?.smoothScrollToPosition(0)
                    binding.linearLayoutActionButtons.show()
                }, onTaskCancelled = {
                    item.isTyped = false
                    item.isFlagged = true
                    onTypingStateListener?.invoke(hasFlaggedMessages())
                    binding.textViewAssistantMessage.setLinkClickListener { link ->
                        onTextChangedListener?.invoke(link)
                    }
                    binding.linearLayoutActionButtons.show()
                })
            } else {
                // Plain path: the full text is shown at once with no typing effect.
                binding.textViewAssistantMessage.text = item.text
                // action buttons only on the first item
                if (position == 0) {
                    binding.linearLayoutActionButtons.show()
                } else {
                    binding.linearLayoutActionButtons.hide()
                }

                binding.textViewAssistantMessage.setLinkClickListener { link ->
                    onTextChangedListener?.invoke(link)
                }
            }
        }


    }

    /**
     * A static layout with no bind step; the row shows as long as a typing-type message is in the
     * list.
     */
    inner class TypingViewHolder(binding: FrameBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * True if any message is flagged; false for an empty list. Both typing callbacks report this
     * value to the typing state listener.
     */
    private fun hasFlaggedMessages() = messages.any { it.isFlagged }

    fun setCopyListener(listener: (String) -> Unit) {
        this.onCopyListener = listener
    }

    fun setLongClickListener(listener: (ChatMessageType, String) -> Unit) {
        this.onLongClickListener = listener
    }

    fun setTextChangedListener(listener: (String) -> Unit) {
        this.onTextChangedListener = listener
    }

    fun setShareListener(listener: (String) -> Unit) {
        this.onShareListener = listener
    }

    fun setScreenshotListener(listener: (Bitmap) -> Unit) {
        this.onScreenshotListener = listener
    }

    fun setTypingStateListener(cb: (Boolean) -> Unit) {
        this.onTypingStateListener = cb
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }


    /**
     * The message's type code is the view type, and onCreateViewHolder maps it back through
     * ChatMessageType.fromViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return messages[position].type.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ChatMessageType.fromViewType(viewType)) {
            ChatMessageType.ROLE_USER -> {
                val binding: TitleTextBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_chat_message_user, parent, false
                )
                return UserViewHolder(binding)
            }

            ChatMessageType.ROLE_ASSISTANT -> {
                val binding: AssistantMessageBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_chat_message_assistant, parent, false
                )
                return AssistantViewHolder(binding)
            }

            ChatMessageType.ROLE_ASSISTANT_TYPING -> {
                val binding: FrameBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_chat_message_assistant_typing, parent, false
                )
                return TypingViewHolder(binding)
            }

            else -> {
                // Any code that does not map to one of the three roles stops inflation with an
                // exception.
                throw RuntimeException("Invalid view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen from the holder's view type. Every type other than user or
        // assistant is cast to TypingViewHolder.
        val viewType = ChatMessageType.fromViewType(holder.itemViewType)
        return if (viewType == ChatMessageType.ROLE_USER) {
            val itemHolder = holder as UserViewHolder
            itemHolder.bind(messages[position])
        } else if (viewType == ChatMessageType.ROLE_ASSISTANT) {
            val itemHolder = holder as AssistantViewHolder
            itemHolder.bind(messages[position], position)
        } else {
            // Typing rows have nothing to bind.
            val itemHolder = holder as TypingViewHolder
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * The caller passes the list with the change already applied. completion runs right after the
     * notify call, before the RecyclerView rebinds, and a null notify type skips the list swap and
     * completion.
     */
    fun updateMessages(
        chatMessageNotifyData: ChatMessageNotifyData,
        chatMessages: List<ChatMessage>,
        completion: () -> Unit
    ) {
        // Recorded before notifying, so binds triggered by this update see the new type.
        lastNotifyType = chatMessageNotifyData.notifyType

        when (chatMessageNotifyData.notifyType) {
            NotifyType.INSERT -> {
                messages = chatMessages
                // With a null position, the list is replaced but the RecyclerView is not told.
                chatMessageNotifyData.position?.let { notifyItemInserted(it) }
                completion.invoke()
            }

            NotifyType.UPDATE -> {
                messages = chatMessages
                chatMessageNotifyData.position?.let { notifyItemChanged(it) }
                completion.invoke()
            }


            NotifyType.DELETE -> {
                messages = chatMessages
                chatMessageNotifyData.position?.let { notifyItemRemoved(it) }
                completion.invoke()
            }


            NotifyType.ALL -> {
                messages = chatMessages
                notifyDataSetChanged()
                completion.invoke()
            }

            NotifyType.INSERT_RANGE -> {
                messages = chatMessages
                chatMessageNotifyData.range?.let {
                    // The pair is read as start and count. For example, (3, 2) inserts rows 3 and
                    // 4.
                    notifyItemRangeInserted(it.first, it.second)
                }
                completion.invoke()
            }
            // This type is handled exactly like INSERT_RANGE here.
            NotifyType.INSERT_RANGE_FOR_ASK_QUESTION -> {
                messages = chatMessages
                chatMessageNotifyData.range?.let {
                    notifyItemRangeInserted(it.first, it.second)
                }
                completion.invoke()
            }

            NotifyType.DELETE_RANGE -> {
                messages = chatMessages
                chatMessageNotifyData.range?.let {
                    // Unlike the insert ranges, the pair is read as two single positions. Removing
                    // second before first keeps first from shifting when second is larger: (0, 1)
                    // removes row 1, then row 0.
                    notifyItemRemoved(it.second)
                    notifyItemRemoved(it.first)
                }
                completion.invoke()
            }

            // A null notify type leaves the list and the views untouched.
            null -> {}


        }
    }
}
