package chat.dialog

import android.content.Context
import com.jalrivio.chatbot.R
import model.ChatMessageType
import androidx.core.content.ContextCompat

/**
 * Represents the view state for a message page.
 *
 * @property chatMessageType The type of the chat message.
 * @property message The content of the message.
 */
data class MessageActionsDialogPageViewState(
  val chatMessageType: ChatMessageType,
  val message: String,
) {
  /**
   * Determines the text color based on the message type.
   *
   * @param context The context used to obtain the color from resources.
   * @return The color of the text as an int value.
   */
  fun getTextColor(context: Context): Int {
    // Assistant messages use black_200; every other message type, not only the sender's, gets the
    // green sender color.
    return if (chatMessageType == ChatMessageType.ROLE_ASSISTANT) {
      ContextCompat.getColor(context, R.color.black_200)
    } else {
      ContextCompat.getColor(context, R.color.chat_sender_content_green_color)
    }
  }
}
