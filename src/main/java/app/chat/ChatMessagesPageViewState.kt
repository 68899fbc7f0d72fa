/*
 * Holds the immutable UI state of the chat message screen and turns it into View visibility
 * constants, colors, icons and text that views can bind directly. Every derived value is a getter,
 * so a copy with changed flags recomputes them and nothing is cached. Only
 * maxMessageCharacterLimit has no default and must be passed when the state is built.
 */
package app.chat

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.jalrivio.chatbot.R
import db.AuthStatus

data class ChatMessagesPageViewState(
    val roomId: Int? = null,
    val title: String = "",
    val page: Int = 1,
    val message: String = "",
    val status: AuthStatus = AuthStatus.LOADING,
    val maxMessageCharacterLimit: Int,
    val canSwipeRefresh: Boolean = false,
    val swipeRefreshing: Boolean = false,
    val sendMessageInProgress: Boolean = false,
    val slowTypingInProgress: Boolean = false,
    val isFavorite: Boolean = false,
    val listenInProgress: Boolean = false,
    val isRecording: Boolean = false,
    val isRecordProcess: Boolean = false,
    val chatMethodType: ChatIndicatorType = ChatIndicatorType.TYPING
) {

    val listenVisibility: Int
        get() = if (listenInProgress) View.VISIBLE else View.GONE

    /**
     * INVISIBLE rather than GONE keeps the recording view's layout space when it is hidden.
     */
    val recordVisibility: Int
        get() = if (isRecording) View.VISIBLE else View.INVISIBLE

    val recordProcessVisibility: Int
        get() = if (isRecordProcess) View.VISIBLE else View.GONE

    /**
     * This and errorViewVisibility test the same flag in opposite ways, so exactly one of the two
     * views is shown.
     */
    val nonErrorVisibility: Int
        get() = if (status.isError) View.GONE else View.VISIBLE

    val errorViewVisibility: Int
        get() = if (status.isError) View.VISIBLE else View.GONE

    val sendProgressVisibility: Int
        get() = if (sendMessageInProgress) View.VISIBLE else View.GONE

    /**
     * The send button checks isNotEmpty while the character limit checks isNotBlank. For message "
     * " with no record process, both the send button and the character limit are visible.
     */
    val sendButtonVisibility: Int
        get() = if (message.isNotEmpty() && !isRecordProcess) View.VISIBLE else View.INVISIBLE

    val characterLimitVisibility: Int
        get() = if (message.isNotBlank() || isRecordProcess) View.INVISIBLE else View.VISIBLE


    /**
     * Invisible while a send is in progress, otherwise visible.
     */
    val dividerVisibility: Int
        get() = if (sendMessageInProgress) View.INVISIBLE else View.VISIBLE

    fun getStatusText(context: Context): String {
        return if (isRecordProcess) context.getString(R.string.loading)
        else context.getString(R.string.predefined_question_first)
    }

    fun getFavoriteIcon(context: Context): Drawable? {
        val iconRes = if (isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite
        return ContextCompat.getDrawable(context, iconRes)
    }

    /**
     * Same color choice as getSenderContentColor, so both always return the same color.
     */
    fun getSenderTextColor(context: Context): Int {
        val colorRes =
            if (message.isNotEmpty()) R.color.chat_sender_content_green_color else R.color.chat_sender_unselected_card_stroke_color
        return ContextCompat.getColor(context, colorRes)
    }

    fun getSenderContentColor(context: Context): Int {
        val colorRes =
            if (message.isNotEmpty()) R.color.chat_sender_content_green_color else R.color.chat_sender_unselected_card_stroke_color
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * Same expression as isIdle.
     */
    val isReadyForInput: Boolean
        get() = !sendMessageInProgress && !slowTypingInProgress

    /**
     * Swipe refresh stays off while slow typing runs, even when canSwipeRefresh is true.
     */
    val shouldEnableSwipeRefresh: Boolean
        get() = canSwipeRefresh && !slowTypingInProgress

    val isIdle: Boolean
        get() = !sendMessageInProgress && !slowTypingInProgress
}
